/*
 * Collects a spam reason in a text field and opens the keyboard on entry. On send it requires
 * non-empty text, then, depending on the block setting, either reports a block click for the
 * current number or marks the number as spam through CallIdleController. Cancel only closes the
 * page.
 */
package com.eltaria.assistant.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.eltaria.assistant.R;

import app.belronia.BelroNiaSource;
import app.belronia.CallIdleController;
import app.support.util.ToastUtils;

/**
 * Mark as spam page
 */

public class MarkAsSpamActivity extends Activity {
    public EditText reasonInput;
    public BelroNiaSource callManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acb_phone_call_alert_mark_as_spam);
        // Kept for the send handler, which reads the settings and permissions at click time.
        callManager = CallIdleController.getInstance().getCallback();
        initInput();

        bindClickListeners();
    }

    public final void bindClickListeners() {
        findViewById(R.id.spam_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.send_tag_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = reasonInput.getText().toString();
                // Empty input shows a toast and keeps the page open; whitespace-only text is not
                // empty and is accepted.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showResource(R.string.acb_phone_mark_as_spam_empty_toast);
                    return;
                }
                // When shouldShowBlock is true, the typed reason is not used; only the current
                // phone number goes to onBlockClick.
                if (callManager.getIdleCallSettings().shouldShowBlock()) {
                    callManager.getPermissions().onBlockClick(CallIdleController.getInstance().getPhoneNumber());
                } else {
                    CallIdleController.getInstance().markNumberAsSpam(reason);
                }
                finish();
            }
        });
    }

    /**
     * Init the edit text
     */
    public final void initInput() {
        reasonInput = (EditText) findViewById(R.id.edit_text);
        // Resizes the window around the keyboard so the field and buttons are laid out in the
        // space left.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        reasonInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard right after the field takes focus, without waiting for a
        // tap.
        imm.showSoftInput(reasonInput, InputMethodManager.SHOW_FORCED);
    }
}
