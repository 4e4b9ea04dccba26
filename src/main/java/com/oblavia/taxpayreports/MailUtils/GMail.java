package com.oblavia.taxpayreports.MailUtils;

import java.util.List;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public class GMail {
    public GMail(String fromEmail, String fromPassword, List toEmailList, String subject, String body) { }
    public Object createEmailMessage() throws Exception { return null; }
    public String sendEmail() throws Exception { return null; }
}
