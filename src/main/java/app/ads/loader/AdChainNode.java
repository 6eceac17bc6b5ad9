/*
 * Links ad configs into a chain that runs from child to parent. notifyShown only passes the call
 * up to the root, while notifyClosed has each node's controller remove that node's config on the
 * way up.
 */
package app.ads.loader;

import com.obvavo.ads.core.conf.AdChannelGameDTO;

public final class AdChainNode {
   public final AdChannelGameDTO config;
   public final BannerAdController helper;
   public final AdChainNode parent;

   public AdChainNode(BannerAdController helper, AdChannelGameDTO config, AdChainNode parent) {
      this.helper = helper;
      this.config = config;
      this.parent = parent;
   }

   public final void notifyShown() {
      AdChainNode parent = this.parent;
      if (parent != null) {
         parent.notifyShown();
      }

   }

   public final void notifyClosed() {
      // The child's config is removed before the parent is told, so removal runs from this node
      // outward to the root.
      this.helper.removeUsedAd(this.config);
      AdChainNode parent = this.parent;
      if (parent != null) {
         parent.notifyClosed();
      }

   }
}
