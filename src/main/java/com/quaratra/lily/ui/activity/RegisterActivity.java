package com.quaratra.lily.ui.activity;

/**
 * Registration opened by scanning an inviter's code while logged out (QRCodesActivity, extra
 * "resultString", the code's query such as "invitationUserIdQRCode=10001"). It is the phone
 * registration of ThirdLoginRegistActivity, which sends the stored inviter (UserUtils.getIPQR) as
 * invitationUserId; the inviter is taken from the code's first value.
 */
public class RegisterActivity extends ThirdLoginRegistActivity {

    @Override
    protected void initData() {
        String code = getIntent().getStringExtra("resultString");
        if (code != null && code.contains("=")) {
            String inviter = code.substring(code.indexOf('=') + 1);
            mUtils.saveIPQR(inviter.contains("&") ? inviter.substring(0, inviter.indexOf('&')) : inviter);
        }
        super.initData();
    }
}
