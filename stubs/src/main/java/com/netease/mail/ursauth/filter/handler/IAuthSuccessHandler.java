/*
 * Stand-in for the URS sign-in library's com.netease.mail.ursauth.filter.handler.IAuthSuccessHandler
 * (not served by any registry): called by UrsCookieAuthFilter for a signed-in request.
 */
package com.netease.mail.ursauth.filter.handler;

import com.netease.mail.ursauth.UrsCookieAuthenticator;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IAuthSuccessHandler {

    void onSuccess(HttpServletRequest req, HttpServletResponse resp, UrsCookieAuthenticator cau)
            throws IOException, ServletException;
}
