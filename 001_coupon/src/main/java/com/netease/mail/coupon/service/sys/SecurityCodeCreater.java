/*
 * Produces image CAPTCHAs and checks answers against them. createImg renders an image, caches its
 * text under the key uid_identifier and returns the decoded image; verify later reads that key,
 * compares case-insensitively and deletes it in every path, so each code can be checked at most
 * once. main writes ten sample images to disk.
 */
package com.netease.mail.coupon.service.sys;

import com.netease.is.image.CheckCode_a;
import com.netease.mail.coupon.meta.enums.common.CodeVerify;
import com.netease.mail.coupon.service.client.CouponCacheClient;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("securityCodeCreater")
public class SecurityCodeCreater {

    private static final Logger log = Logger.getLogger(SecurityCodeCreater.class);
    

    @Autowired
    private CouponCacheClient couponCacheClient;


    /**
     * Builds a new generator with the base settings; createImg gets its own instance per call and
     * overrides two of them in hard mode.
     */
    private static CheckCode_a getCheckCode(){
        CheckCode_a checkCode = new CheckCode_a();
        checkCode.setCodeLength(4, 4);
        checkCode.setOutputSize(60, 130);
        checkCode.setEasyLevel(-0.9);
        checkCode.setImageQuality(.5);
        return checkCode;
    }
    
    /**
     * @param uid
     * @param identifier
     * @param hard
     * @return
     * @throws IOException 
     */
    public BufferedImage createImg(String uid, String identifier, boolean hard) throws IOException {
        CheckCode_a checkCode = getCheckCode();
        if(hard){
            checkCode.setEasyLevel(-.99);
            checkCode.setImageQuality(.2);
        }
        ByteArrayInputStream stream = checkCode.createCAPTCHA();
        // The code is cached before the image is decoded, for 1000*60*15 = 900,000 (15 minutes in
        // milliseconds); a second call with the same uid and identifier overwrites the earlier
        // code.
        couponCacheClient.put(getKey(uid, identifier), checkCode.getCheckCode(), Long.valueOf(1000 * 60 * 15));

        log.info("createImg: " + uid + "|" + identifier +  "|" + checkCode.getCheckCode() + "|");
        
        return ImageIO.read(stream);
    }
    



    /**
     * 
     * @param uid
     * @param identify
     * @param inputCode
     * @return
     */
    public CodeVerify verify(String uid, String identify, String inputCode){
        String key = getKey(uid, identify);

        try{
            // Empty input returns VERIFY_NO_CODE, yet the finally block still removes the cached
            // code, so a later verify for this key fails until createImg runs again.
            if(StringUtils.isEmpty(inputCode)){
                return CodeVerify.VERIFY_NO_CODE;
            }
            String code = (String) couponCacheClient.get(key);
            log.info("verify: " + uid + "|" + identify + "|" + code + "|" + inputCode + "|" );
            // A missing or expired entry leaves code null, which equalsIgnoreCase treats as a
            // mismatch, giving VERIFY_FAIL.
            if(inputCode.equalsIgnoreCase(code)){
                return CodeVerify.VERIFY_SUCCESS;
            }else{
                return CodeVerify.VERIFY_FAIL;
            }
        }finally{
            couponCacheClient.delete(key);
        }
    }

    /**
     * Joins with an underscore, e.g. uid u1 and identify login give u1_login.
     */
    private static String getKey(String uid, String identify) {
        return uid + "_" + identify;
    }
    
    
    /**
     * Reuses one generator for all ten images; an exception on one file is printed and the loop
     * continues.
     */
    public static void main(String[] args) {

        //Use CAPTCHA generator
        CheckCode_a checkCode = getCheckCode();
        
        //create several CAPTCHA images
        for(int i=0; i<10; i++){
            ByteArrayInputStream bo = checkCode.createCAPTCHA();
          //write generated image as a JPEG file    
          try
          {
            OutputStream out = new FileOutputStream("E:/image2D__" + i + ".jpg");
            ImageIO.write(ImageIO.read(bo), "JPEG", out); 
            out.flush();
            out.close();
          }
          catch(Exception ex)
          {
            ex.printStackTrace();
          }
        }
      
      }
}
