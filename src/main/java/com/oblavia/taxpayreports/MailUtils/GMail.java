/*
 * Builds a plain-text mail from a sender, a recipient list, a subject and a body, then sends it
 * over SMTP with the sender's password. createEmailMessage must run before sendEmail, because
 * sendEmail sends the message that call stored.
 */
package com.oblavia.taxpayreports.MailUtils;

import android.content.Context;

import com.oblavia.taxpayreports.MyApplication;
import com.oblavia.taxpayreports.R;

import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class GMail {

    private String fromEmail, fromPassword, emailSubject, emailBody;
    private List toEmailList;
    private MimeMessage emailMessage;

    public GMail(String fromEmail, String fromPassword, List toEmailList, String emailSubject, String emailBody) {
        this.fromEmail = fromEmail;
        this.fromPassword = fromPassword;
        this.toEmailList = toEmailList;
        this.emailSubject = emailSubject;
        this.emailBody = emailBody;
    }

    /**
     * Host and port come from string resources; authentication and STARTTLS are switched on, and a
     * new Session is made on each call.
     */
    public MimeMessage createEmailMessage() throws MessagingException {
        Context context = MyApplication.getInstance();
        Properties emailProperties = new Properties();
        emailProperties.put("mail.smtp.host", context.getString(R.string.mail_host));
        emailProperties.put("mail.smtp.port", context.getString(R.string.mail_port));
        emailProperties.put("mail.smtp.auth", "true");
        emailProperties.put("mail.smtp.starttls.enable", "true");
        emailMessage = new MimeMessage(Session.getInstance(emailProperties));
        emailMessage.setFrom(new InternetAddress(fromEmail));
        // Each element is turned into text with toString and added as a To recipient, and a
        // malformed address throws.
        for (Object toEmail : toEmailList) {
            emailMessage.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail.toString()));
        }
        emailMessage.setSubject(emailSubject);
        emailMessage.setText(emailBody);
        return emailMessage;
    }

    public void sendEmail() throws MessagingException {
        // The sender address doubles as the login name. Sending does network I/O, so on Android it
        // must run off the main thread.
        Transport.send(emailMessage, fromEmail, fromPassword);
    }
}
