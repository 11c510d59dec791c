/*
 * Fills three contact rows from string resources and lets each row's button open a mail draft to
 * that row's address. onCreateView calls initRow once per row, passing that row's views and its
 * address. initRow then hides the row, or shows it, sets its text and binds its button.
 */
package com.garnetec.base_library.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnetec.base_app_library.R;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.databinding.ContactActivityUsBinding;

/**
 * The contact addresses (contact_email_1..3), each with a button that opens the mail app on it.
 * A row whose address is blank is hidden.
 */
public class ContactUsActivity extends BaseBackActivity {

    private ContactActivityUsBinding binding;

    @Override
    public View getBindRootView() {
        binding = ContactActivityUsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return getString(R.string.lxwm);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        initRow(binding.contactUs1, binding.contactTxt1, binding.sendContact1, getString(R.string.contact_email_1));
        initRow(binding.contactUs2, binding.contactTxt2, binding.sendContact2, getString(R.string.contact_email_2));
        initRow(binding.contactUs3, binding.contactTxt3, binding.sendContact3, getString(R.string.contact_email_3));
    }

    private void initRow(View row, TextView addressTxt, View sendBtn, String address) {
        // TextUtils.isEmpty covers both null and "", so an empty resource string hides the whole
        // row, button included.
        if (TextUtils.isEmpty(address)) {
            row.setVisibility(View.GONE);
            return;
        }
        // Set explicitly, so the row shows whatever visibility the layout declares.
        row.setVisibility(View.VISIBLE);
        addressTxt.setText(address);
        sendBtn.setOnClickListener(v -> {
            // ACTION_SENDTO with a mailto: URI targets mail apps only, with the address already
            // filled in.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
            try {
                startActivity(mail);
            } catch (ActivityNotFoundException e) {
                // No mail app: the address stays selectable on screen.
            }
        });
    }
}
