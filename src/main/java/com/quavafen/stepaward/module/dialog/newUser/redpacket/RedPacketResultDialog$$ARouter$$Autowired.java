/*
 * Fills the three @Autowired fields of RedPacketResultDialog from the Intent that started it, when
 * the router calls inject with that activity. amountDouble keeps its current value if its boolean
 * extra is absent. The two string fields take whatever getStringExtra returns for their keys.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.o000OOo;

public class RedPacketResultDialog$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RedPacketResultDialog substitute = (RedPacketResultDialog) target;
        substitute.amountDouble = substitute.getIntent().getBooleanExtra(o000OOo.oOOO00O0(""), substitute.amountDouble);
        substitute.redPacketValue = substitute.getIntent().getStringExtra(o000OOo.oOOO00O0(""));
        substitute.ecpm = substitute.getIntent().getStringExtra(o000OOo.oOOO00O0(""));
    }
}
