/*
 * Stand-in for NetEase's SMTP send library class com.netease.mail.mailsender.SendJob
 * (not served by any registry). Instead of talking SMTP, send() writes the message (From, To,
 * Subject, UTF-8 HTML body) as one file into the outbox folder named by the system property
 * "mail.outbox.dir" (default var/outbox under the working dir); isSuccess() tells whether it was written.
 */
package com.netease.mail.mailsender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

public class SendJob {
    private static final Logger log = Logger.getLogger(SendJob.class);
    private static final AtomicLong sequence = new AtomicLong();

    private String subject;
    private String from;
    private String content;
    private Connection connection;
    private final List<String> to = new ArrayList<String>();
    private boolean success;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setFrom(String name, String addr) {
        this.from = address(name, addr);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void addTo(String name, String addr) {
        to.add(address(name, addr));
    }

    public void send() {
        File dir = new File(System.getProperty("mail.outbox.dir", "var/outbox"));
        File file = new File(dir, System.currentTimeMillis() + "-" + sequence.incrementAndGet() + ".eml");
        StringBuilder to = new StringBuilder();
        for (String t : this.to) {
            to.append(to.length() > 0 ? ", " : "").append(t);
        }
        String message = "X-Connection: " + connection + "\r\nFrom: " + from + "\r\nTo: " + to + "\r\nSubject: "
                + subject + "\r\nContent-Type: text/html; charset=UTF-8\r\n\r\n" + (content == null ? "" : content);
        success = false;
        try {
            dir.mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(message.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            success = true;
        } catch (IOException e) {
            log.error("cannot write mail to " + file, e);
        }
    }

    public boolean isSuccess() {
        return success;
    }

    private static String address(String name, String addr) {
        return name == null || name.length() == 0 ? "<" + addr + ">" : name + " <" + addr + ">";
    }
}
