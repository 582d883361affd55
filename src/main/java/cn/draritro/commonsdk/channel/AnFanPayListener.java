/*
 * Receives the AnFan payment-success callback for an AnFanChannel; paySuc takes no action on its
 * string argument.
 */
package cn.draritro.commonsdk.channel;

import com.anfeng.pay.AnFanPayService;

class AnFanPayListener implements AnFanPayService.OnPaySuc {
    final AnFanChannel channel;
    
    AnFanPayListener(AnFanChannel channel) {
        this.channel = channel;
    }

    @Override
    public void paySuc(String temp) {
        
    }
}
