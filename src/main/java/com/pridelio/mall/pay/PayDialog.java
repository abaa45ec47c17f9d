/*
 * Both routes end in select, which reads the checked radio id, turns it into a pay code, dismisses
 * the dialog and then calls the listener if one is set. The payButton flag is read on each check
 * change, so calling showPayButton switches the mode from then on. The setters return the dialog
 * so calls can be chained.
 */
package com.pridelio.mall.pay;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.pridelio.mall.logic.R;

/**
 * Chooses how to pay: balance (1), points (2), WeChat (3) or Alipay (4). Without the pay button a
 * choice is reported at once; with it, the button reports the checked choice.
 */
public class PayDialog extends Dialog {
    private final RadioGroup rgPay;
    /**
     * False until showPayButton, so by default a radio tap reports and closes at once.
     */
    private boolean payButton;
    private SelectPayListener selectPayListener;

    public PayDialog(Context context) {
        super(context, R.style.PromptDialog);
        setContentView(R.layout.dialog_pay);
        rgPay = findViewById(R.id.rgPay);
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!payButton) {
                    select();
                }
            }
        });
        findViewById(R.id.btnPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });
    }

    public PayDialog showPayButton() {
        payButton = true;
        findViewById(R.id.btnPay).setVisibility(View.VISIBLE);
        return this;
    }

    public PayDialog setSelectPayListener(SelectPayListener listener) {
        selectPayListener = listener;
        return this;
    }

    private void select() {
        int checked = rgPay.getCheckedRadioButtonId();
        // Any other id, including the balance radio and -1 when nothing is checked, gives 1; e.g.
        // rbWeChat gives 3.
        int type = checked == R.id.rbTicketPay ? 2 : checked == R.id.rbWeChat ? 3 : checked == R.id.rbAliPay ? 4 : 1;
        dismiss();
        if (selectPayListener != null) {
            selectPayListener.onPayType(type);
        }
    }
}
