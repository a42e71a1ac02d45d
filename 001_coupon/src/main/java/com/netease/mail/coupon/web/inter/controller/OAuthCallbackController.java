/*
 * Maps the oauth URL prefix to a controller that declares no handler methods.
 */
package com.netease.mail.coupon.web.inter.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("oauth")
public class OAuthCallbackController {
}
