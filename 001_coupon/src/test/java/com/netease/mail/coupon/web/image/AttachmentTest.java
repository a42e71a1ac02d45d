/*
 * Checks the /attach image mappings against files written under var/coupon/img. Each of five
 * request names must serve files from its own folder, both directly in a subfolder and three
 * levels down. A path that climbs out with .. must get an empty body instead of the file. Only the
 * image.xml context is loaded, in place of the inherited area configuration.
 */
package com.netease.mail.coupon.web.image;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.netease.mail.coupon.WebTestBase;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;

@ContextHierarchy(@ContextConfiguration(name = "area", locations = "classpath:spring/image.xml", inheritLocations = false))
public class AttachmentTest extends WebTestBase {

    /**
     * Each pair is the request segment after /attach/ and the folder under var/coupon/img that it
     * must read.
     */
    private static final String[][] KINDS = { { "getLogo", "logo" }, { "getPimg", "product" },
            { "getCouponImg", "coupon" }, { "getAdImg", "ad" }, { "getFrontImg", "front" } };

    @Test
    public void eachMappingServesItsFolderOneAndThreeDeep() throws Exception {
        String d = "t" + RUN;
        for (String[] kind : KINDS) {
            // Checks two depths for each kind: the RUN-named folder itself and the folder two
            // levels below it, such as t<RUN>/x/y.
            for (String sub : new String[] { d, d + "/x/y" }) {
                File f = new File("var/coupon/img/" + kind[1] + "/" + sub + "/a.png");
                // The file content is the folder name plus the sub path, so a body served from the
                // wrong kind or depth fails the string match.
                FileUtils.writeStringToFile(f, kind[1] + sub, StandardCharsets.UTF_8);
                mvc.perform(get("/attach/" + kind[0] + "/" + sub + "/a.png")).andExpect(status().isOk())
                        .andExpect(content().string(kind[1] + sub));
            }
            // Deleting the top RUN folder also removes the nested x/y copy, so one call cleans up
            // both depths.
            FileUtils.deleteDirectory(new File("var/coupon/img/" + kind[1] + "/" + d));
        }
    }

    @Test
    public void aPathEscapingTheFolderGetsNothing() throws Exception {
        File outside = new File("var/coupon/img/secret" + RUN + ".txt");
        FileUtils.writeStringToFile(outside, "secret", StandardCharsets.UTF_8);
        try {
            // The file sits one level above the logo folder. The request still answers 200, but
            // its body must be empty.
            mvc.perform(get("/attach/getLogo/../" + outside.getName())).andExpect(status().isOk())
                    .andExpect(content().string(""));
        } finally {
            outside.delete();
        }
    }
}
