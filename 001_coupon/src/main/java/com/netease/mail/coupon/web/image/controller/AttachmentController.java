/*
 * Serves stored image files over HTTP. Each handler maps a URL of two or four path segments under
 * one image category to a file below that category's base directory from PathConfig, then streams
 * the file to the response. imageFile builds the path from the segments plus an extension read
 * from the request path info, and keeps it only if it lies under the canonical base directory.
 * imageOut writes the file, and leaves the body empty when the check fails or the file is absent.
 */
package com.netease.mail.coupon.web.image.controller;

import com.netease.mail.coupon.constant.config.PathConfig;
import com.netease.mail.coupon.utils.request.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("attach")
public class AttachmentController {
    @Autowired
    private PathConfig pathConfig;
    private static final Logger log = Logger.getLogger(AttachmentController.class);

    /**
     * Two-segment form. For example, getLogo/2015/abc.png with a logo base of /data/logo/ and
     * getSuffix yielding png resolves to /data/logo/2015/abc.png. The extension comes from the
     * path info, not from imageName.
     */
    @RequestMapping(value = "getLogo/{imagePath}/{imageName}")
    public void getLogo(@PathVariable String imagePath, @PathVariable String imageName, HttpServletResponse res, HttpServletRequest req) {
        File image = imageFile(pathConfig.getLogoFilePath(), imagePath + "/" + imageName + "." + Utils.getSuffix(req.getPathInfo()));
        imageOut(res, image);
    }

    /**
     * Four-segment form of the same lookup: the three directory segments are joined with '/' in
     * order. Paths of any other depth match neither mapping.
     */
    @RequestMapping(value = "getLogo/{imagePath1}/{imagePath2}/{imagePath3}/{imageName}")
    public void getLogo(@PathVariable String imagePath1, @PathVariable String imagePath2,@PathVariable String imagePath3, @PathVariable String imageName, HttpServletResponse res, HttpServletRequest req) {
        File image = imageFile(pathConfig.getLogoFilePath(), imagePath1 + "/" + imagePath2 + "/" + imagePath3 + "/" + imageName + "." + Utils.getSuffix(req.getPathInfo()));
        imageOut(res, image);
    }
    /**
     * The getPimg, getCouponImg, getAdImg and getFrontImg pairs repeat the logo lookup, differing
     * only in which PathConfig directory they resolve against.
     */
    @RequestMapping(value = "getPimg/{imagePath}/{imageName}")
    public void getPimg(@PathVariable String imagePath, @PathVariable String imageName, HttpServletResponse res, HttpServletRequest req) {
        File image = imageFile(pathConfig.getProductImgPath(), imagePath + "/" + imageName + "." + Utils.getSuffix(req.getPathInfo()));
        imageOut(res, image);
    }

    @RequestMapping(value = "getPimg/{imagePath1}/{imagePath2}/{imagePath3}/{imageName}")
    public void getPimg(@PathVariable String imagePath1, @PathVariable String imagePath2, @PathVariable String imagePath3, @PathVariable String imageName, HttpServletResponse res, HttpServletRequest req) {
        File image = imageFile(pathConfig.getProductImgPath(), imagePath1 + "/" + imagePath2 + "/" + imagePath3 + "/" + imageName + "." + Utils.getSuffix(req.getPathInfo()));
        imageOut(res, image);
    }

    @RequestMapping(value = "getCouponImg/{imagePath}/{imageName}")
    public void getCouponImg(@PathVariable String imagePath, @PathVariable String imageName, HttpServletResponse res, HttpServletRequest req) {
        File image = imageFile(pathConfig.getCouponFilePath(), imagePath + "/" + imageName + "." + Utils.getSuffix(req.getPathInfo()));
        imageOut(res, image);
    }

    @RequestMapping(value = "getCouponImg/{imagePath1}/{imagePath2}/{imagePath3}/{imageName}")
    public void getCouponImg(@PathVariable String imagePath1, @PathVariable String imagePath2, @PathVariable String imagePath3, @PathVariable String imageName, HttpServletResponse res, HttpServletRequest req) {
        File image = imageFile(pathConfig.getCouponFilePath(), imagePath1 + "/" + imagePath2 + "/" + imagePath3 + "/" + imageName + "." + Utils.getSuffix(req.getPathInfo()));
        imageOut(res, image);
    }
    
    @RequestMapping(value = "getAdImg/{imagePath}/{imageName}")
    public void getAdImg(@PathVariable String imagePath, @PathVariable String imageName, HttpServletResponse res, HttpServletRequest req) {
        File image = imageFile(pathConfig.getAdImgPath(), imagePath + "/" + imageName + "." + Utils.getSuffix(req.getPathInfo()));
        imageOut(res, image);
    }

    @RequestMapping(value = "getAdImg/{imagePath1}/{imagePath2}/{imagePath3}/{imageName}")
    public void getAdImg(@PathVariable String imagePath1, @PathVariable String imagePath2, @PathVariable String imagePath3, @PathVariable String imageName, HttpServletResponse res, HttpServletRequest req) {
        File image = imageFile(pathConfig.getAdImgPath(), imagePath1 + "/" + imagePath2 + "/" + imagePath3 + "/" + imageName + "." + Utils.getSuffix(req.getPathInfo()));
        imageOut(res, image);
    }
    
    @RequestMapping(value = "getFrontImg/{imagePath}/{imageName}")
    public void getFrontImg(@PathVariable String imagePath, @PathVariable String imageName, HttpServletResponse res, HttpServletRequest req) {
        File image = imageFile(pathConfig.getFrontImgPath(), imagePath + "/" + imageName + "." + Utils.getSuffix(req.getPathInfo()));
        imageOut(res, image);
    }

    @RequestMapping(value = "getFrontImg/{imagePath1}/{imagePath2}/{imagePath3}/{imageName}")
    public void getFrontImg(@PathVariable String imagePath1, @PathVariable String imagePath2, @PathVariable String imagePath3, @PathVariable String imageName, HttpServletResponse res, HttpServletRequest req) {
        File image = imageFile(pathConfig.getFrontImgPath(), imagePath1 + "/" + imagePath2 + "/" + imagePath3 + "/" + imageName + "." + Utils.getSuffix(req.getPathInfo()));
        imageOut(res, image);
    }

    /**
     * Joins basePath and relativePath directly with no separator, so basePath has to end in one
     * for the relative part to land inside it. The file is returned only when its canonical path
     * starts with the canonical base; otherwise, or when canonicalization throws IOException, the
     * result is null.
     */
    private File imageFile(String basePath, String relativePath) {
        File image = new File(basePath + relativePath);
        try {
            String base = new File(basePath).getCanonicalPath();
            // Canonicalization drops a trailing separator, so one is put back when basePath was
            // given with one, or is empty and so means the working directory; this keeps a sibling
            // such as /img2 from passing a prefix test against /img/. Example: base /img/ with
            // relative a/../../etc/x.png canonicalizes to /etc/x.png, which does not start with
            // /img/, so null is returned.
            if ((basePath.isEmpty() || basePath.endsWith("/") || basePath.endsWith(File.separator))
                    && !base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return image.getCanonicalPath().startsWith(base) ? image : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A null or missing file still gets the output stream flushed and closed, giving the client an
     * empty body. The input stream is closed in finally even if the copy fails, and any
     * IOException is logged and swallowed.
     */
    private void imageOut(HttpServletResponse res, File image) {
        try {
            ServletOutputStream out = res.getOutputStream();
            if (image != null && image.exists()) {
                FileInputStream in = FileUtils.openInputStream(image);
                try {
                    IOUtils.copy(in, out);
                } finally {
                    IOUtils.closeQuietly(in);
                }
            }
            out.flush();
            out.close();
        } catch (IOException e) {
            log.error("productImg getImage Error!", e);
        }
    }
}
