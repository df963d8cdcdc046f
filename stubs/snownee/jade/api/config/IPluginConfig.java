// Stand-in for the host: Jade.
package snownee.jade.api.config;

public interface IPluginConfig {
}
