/*
 * Checks that setUrl refuses, with IllegalArgumentException, a ddb URL that names no log
 * directory.
 */
package com.netease.mail.toolbox.simpledao.impl;

import org.junit.Test;

public class DdbConnectDBTest {

    @Test(expected = IllegalArgumentException.class)
    public void urlMustNameALogDir() {
        new DdbConnectDB().setUrl("jdbc:mariadb://127.0.0.1:3306/simpledao_example");
    }
}
