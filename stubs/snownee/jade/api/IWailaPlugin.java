// Stand-in for the host (Jade API): a plugin that registers tooltip providers.
package snownee.jade.api;

public interface IWailaPlugin {
    void registerClient(IWailaClientRegistration registration);
}
