/*
 * Activity that reports an app failure by mail. It first reads the logged-in username. With a
 * connection it shows a notice and starts a SendMailTask that mails the username and the intent's
 * "Log" extra to two fixed recipients. Without a connection it shows the log text and calls
 * finishAffinity, which finishes this activity and those below it in its task. Any exception
 * thrown on the way is printed and shown as a message.
 */
package com.oblavia.taxpayreports;

import android.os.Bundle;

import com.oblavia.taxpayreports.MailUtils.SendMailTask;
import com.oblavia.taxpayreports.api.model.UserInfo;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.helpers.UserInfoManager;

import java.util.Arrays;
import java.util.List;

public class ACRASendMail extends InvoiceCompatActivity {
    String mailFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UserInfo userInfo = UserInfoManager.GetLoginDetails(getApplicationContext());
            // An empty sender is used when no login is stored, so the mail body then starts with a
            // bare newline.
            mailFrom = userInfo != null ? userInfo.getUsername() : "";
            if (ConnectivityReceiver.isConnected()) {
                showMsg("App has caused a problem. A report will be sent to the developer.");

                List<String> mailTo = Arrays.asList(new String[]{"reports@vendor.example", "support@vendor.example"});
                new SendMailTask(ACRASendMail.this)
                        .execute("MAIL_USERNAME", "MAIL_PASSWORD", mailTo, "TaxPay Report Exception",
                                mailFrom + "\n" + getIntent().getStringExtra("Log"));
            } else {
                showMsg("Sorry application has stopped working." + getIntent().getStringExtra("Log"));
                finishAffinity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMsg("Sorry application has stopped working.\n" + e.toString());
        }

    }
}
