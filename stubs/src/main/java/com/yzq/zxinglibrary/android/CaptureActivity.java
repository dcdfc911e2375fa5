// Stand-in for the yzq zxing library's scan screen (not served here). The camera is a device that
// can't be had here, so this screen lets the user type (or paste) the code's text and hands it back
// as "codedContent" with RESULT_OK; leaving it (back) gives RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("二维码内容");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", code.getText().toString()));
            finish();
        });
        form.addView(code);
        form.addView(ok);
        setContentView(form);
    }
}
