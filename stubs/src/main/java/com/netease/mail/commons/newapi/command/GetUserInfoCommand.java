/*
 * Stand-in for the Coremail API command com.netease.mail.commons.newapi.command.GetUserInfoCommand
 * (not served by any registry): reads one attribute of a user from the pool's user directory.
 * Unknown user: retCode 19 and "". Known user without that attribute: retCode 0 and "".
 */
package com.netease.mail.commons.newapi.command;

import com.netease.mail.commons.newapi.net.ClientConnPool;

import java.io.IOException;
import java.util.Map;

public class GetUserInfoCommand {
    private final ClientConnPool pool;
    private int retCode;
    private String retErrStr;

    public GetUserInfoCommand(ClientConnPool pool) {
        this.pool = pool;
    }

    public String execute(String uid, String key) throws IOException {
        Map<String, String> user = pool.getUser(uid);
        if (user == null) {
            retCode = 19;
            retErrStr = "USER_NOT_FOUND " + uid;
            return "";
        }
        retCode = 0;
        retErrStr = null;
        String value = user.get(key);
        return value == null ? "" : value;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetErrStr() {
        return retErrStr;
    }
}
