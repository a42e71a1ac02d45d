/*
 * Stand-in for the Coremail API command com.netease.mail.commons.newapi.command.CheckUserExistCommand
 * (not served by any registry): true/retCode 0 for a user in the pool's user directory,
 * false/retCode 19 otherwise.
 */
package com.netease.mail.commons.newapi.command;

import com.netease.mail.commons.newapi.net.ClientConnPool;

import java.io.IOException;

public class CheckUserExistCommand {
    private final ClientConnPool pool;
    private int retCode;
    private String retErrStr;

    public CheckUserExistCommand(ClientConnPool pool) {
        this.pool = pool;
    }

    public boolean execute(String uid) throws IOException {
        boolean exists = pool.getUser(uid) != null;
        retCode = exists ? 0 : 19;
        retErrStr = exists ? null : "USER_NOT_FOUND " + uid;
        return exists;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetErrStr() {
        return retErrStr;
    }
}
