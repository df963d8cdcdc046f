// Stand-in for the host (Jade API): the player's Jade settings.
package snownee.jade.api.config;

public interface IPluginConfig {
}
