/*
 * Job whose མ override forwards to the owner's reportBindStats and whose ᓊ returns a fixed label;
 * the priority goes straight to the superclass.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

class BindStatsJob extends XMPushService.u12a8 {

    final BindStatsHost owner;

    BindStatsJob(BindStatsHost owner, int priority) {
        super(priority);
        this.owner = owner;
    }

    @Override
    public void མ() {
        owner.reportBindStats();
    }

    @Override
    public String ᓊ() {
        return "Handling bind stats";
    }
}
