/*
 * Stand-in for NetEase's CAPTCHA generator com.netease.is.image.CheckCode_a (not served by any
 * registry). Draws a random code (length in [min,max], from letters and digits that cannot be
 * mistaken for each other) with java.awt on an RGB image, adds a wave warp, lines and dots that
 * grow with -easyLevel (-1 hardest .. 0 plain), and encodes it as JPEG at imageQuality (0..1).
 */
package com.netease.is.image;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class CheckCode_a {
    private static final String ALPHABET = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
    private static final String[] FONTS = { "DejaVu Sans", "DejaVu Serif", "DejaVu Sans Mono" };

    private final Random random = new SecureRandom();
    private int minLength = 4;
    private int maxLength = 4;
    private int height = 60;
    private int width = 130;
    private double easyLevel = -0.5;
    private double imageQuality = 0.75;
    private String checkCode;

    public void setCodeLength(int min, int max) {
        this.minLength = min;
        this.maxLength = max;
    }

    public void setOutputSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    public void setEasyLevel(double easyLevel) {
        this.easyLevel = easyLevel;
    }

    public void setImageQuality(double imageQuality) {
        this.imageQuality = imageQuality;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public ByteArrayInputStream createCAPTCHA() {
        double hard = Math.max(0, Math.min(1, -easyLevel));
        int length = minLength + random.nextInt(Math.max(1, maxLength - minLength + 1));
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }

        BufferedImage text = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = text.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(225 + random.nextInt(31), 225 + random.nextInt(31), 225 + random.nextInt(31)));
        g.fillRect(0, 0, width, height);
        int cell = width / (length + 1);
        for (int i = 0; i < length; i++) {
            g.setFont(new Font(FONTS[random.nextInt(FONTS.length)], Font.BOLD, height * 3 / 5 + random.nextInt(height / 6 + 1)));
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            double angle = (random.nextDouble() - 0.5) * (0.3 + 0.5 * hard);
            int x = cell / 2 + i * cell + random.nextInt(cell / 4 + 1);
            int y = height * 3 / 4 - random.nextInt(height / 8 + 1);
            g.rotate(angle, x, y);
            g.drawString(String.valueOf(code.charAt(i)), x, y);
            g.rotate(-angle, x, y);
        }
        g.dispose();

        // wave warp: each column shifted up or down, amplitude and frequency grow with hardness
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        double amplitude = 1 + 4 * hard;
        double phase = random.nextDouble() * 2 * Math.PI;
        double waveLength = width / (1 + 2 * hard);
        for (int x = 0; x < width; x++) {
            int dy = (int) Math.round(amplitude * Math.sin(phase + 2 * Math.PI * x / waveLength));
            for (int y = 0; y < height; y++) {
                int sy = Math.max(0, Math.min(height - 1, y + dy));
                image.setRGB(x, y, text.getRGB(x, sy));
            }
        }

        g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int lines = (int) Math.round(1 + 7 * hard);
        for (int i = 0; i < lines; i++) {
            g.setColor(new Color(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            g.setStroke(new BasicStroke(1 + random.nextInt(2)));
            g.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height));
        }
        int dots = (int) (width * height * 0.06 * hard);
        for (int i = 0; i < dots; i++) {
            image.setRGB(random.nextInt(width), random.nextInt(height), random.nextInt(0x1000000));
        }
        g.dispose();

        checkCode = code.toString();
        return new ByteArrayInputStream(jpeg(image));
    }

    private byte[] jpeg(BufferedImage image) {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality((float) Math.max(0, Math.min(1, imageQuality)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageOutputStream out = ImageIO.createImageOutputStream(bytes);
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), param);
            out.close();
        } catch (IOException e) {
            throw new IllegalStateException("cannot encode CAPTCHA as JPEG", e);
        } finally {
            writer.dispose();
        }
        return bytes.toByteArray();
    }
}
