package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The AI test paths: the photo upload, face detection and the skin or facial-features analysis.
 * No served package does face or skin analysis, so these are plain pixel rules: a face is the box
 * of skin-coloured pixels, and each skin category marks the pixels its rule picks; the counts,
 * areas and marked pictures come from the uploaded photo itself.
 */
final class FaceRoutes {

    private static final String HOST = "https://api.appserver.example";
    private static final String[] CATEGORIES = {"色斑", "黑头", "黑眼圈", "痘痘", "毛孔", "皱纹", "敏感度"};
    private static final int[] MARK = {0x4C61BB, 0x74442D, 0x3B398E, 0x265525, 0xB08037, 0x3F1E2E, 0xEF8B83};

    private final Map<String, byte[]> uploads;

    private FaceRoutes(Map<String, byte[]> uploads) {
        this.uploads = uploads;
    }

    static void register(Map<String, BackendServer.Route> routes, Map<String, byte[]> uploads) {
        FaceRoutes r = new FaceRoutes(uploads);
        routes.put("/app/genericClass/uploadImg", p -> {
            if (p.get("headimgFile") == null) {
                throw new BackendServer.ApiException(201, "请选择图片");
            }
            return new BackendServer.Done("上传成功", imgs(HOST + p.get("headimgFile")));
        });
        routes.put("/app/user/detectFace", p -> {
            BufferedImage img = r.image(p.get("imgUrl"));
            int[] box = skinBox(img);
            if (box == null) {
                throw new BackendServer.ApiException(201, "未检测到人脸，请换一张正脸照片");
            }
            return imgs(r.save(img.getSubimage(box[0], box[1], box[2] - box[0] + 1, box[3] - box[1] + 1)));
        });
        routes.put("/app/user/aiFace", p -> "0".equals(p.get("type"))
                ? r.skin(r.image(p.get("imgUrl"))) : r.features(r.image(p.get("imgUrl")), p.get("imgUrl")));
    }

    private static Map<String, Object> imgs(String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("imgs", url);
        return m;
    }

    private BufferedImage image(String url) throws BackendServer.ApiException {
        byte[] bytes = url == null ? null : uploads.get(URI.create(url).getPath());
        BufferedImage img = null;
        try {
            img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException ignored) {
        }
        if (img == null) {
            throw new BackendServer.ApiException(201, "图片无法识别");
        }
        return img;
    }

    private String save(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String path = "/upload/" + uploads.size() + ".png";
        uploads.put(path, out.toByteArray());
        return HOST + path;
    }

    private static boolean skin(int rgb) {
        int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
        return r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15;
    }

    private static int lum(int rgb) {
        return ((rgb >> 16 & 255) * 3 + (rgb >> 8 & 255) * 6 + (rgb & 255)) / 10;
    }

    /** The box {x0, y0, x1, y1} of the skin pixels, or null when they are under a tenth of the photo. */
    private static int[] skinBox(BufferedImage img) {
        int[] box = {img.getWidth(), img.getHeight(), -1, -1};
        int count = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                if (skin(img.getRGB(x, y))) {
                    count++;
                    box = new int[]{Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
                }
            }
        }
        return count * 10 < img.getWidth() * img.getHeight() ? null : box;
    }

    /** Which pixels category c picks, against the photo's mean brightness. */
    private static boolean[][] marks(BufferedImage img, int c, int mean) {
        int w = img.getWidth(), h = img.getHeight();
        boolean[][] m = new boolean[h][w];
        for (int y = 0; y < h - 1; y++) {
            for (int x = 0; x < w - 1; x++) {
                int rgb = img.getRGB(x, y), l = lum(rgb), r = rgb >> 16 & 255, g = rgb >> 8 & 255;
                boolean[] rule = {
                        l < mean - 30 && l >= 60,
                        l < 60,
                        y > h * 35 / 100 && y < h / 2 && l < mean - 20,
                        r > 150 && r > g + 70,
                        Math.abs(l - lum(img.getRGB(x + 1, y))) > 25,
                        Math.abs(l - lum(img.getRGB(x, y + 1))) > 30,
                        r > g + 50};
                m[y][x] = rule[c];
            }
        }
        return m;
    }

    /** The number of separate marked patches (4-connected). */
    private static int patches(boolean[][] m) {
        boolean[][] seen = new boolean[m.length][m[0].length];
        int n = 0;
        for (int y = 0; y < m.length; y++) {
            for (int x = 0; x < m[0].length; x++) {
                if (!m[y][x] || seen[y][x]) {
                    continue;
                }
                n++;
                ArrayDeque<int[]> todo = new ArrayDeque<>();
                todo.push(new int[]{x, y});
                seen[y][x] = true;
                while (!todo.isEmpty()) {
                    int[] q = todo.pop();
                    for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                        int nx = q[0] + d[0], ny = q[1] + d[1];
                        if (ny >= 0 && ny < m.length && nx >= 0 && nx < m[0].length && m[ny][nx] && !seen[ny][nx]) {
                            seen[ny][nx] = true;
                            todo.push(new int[]{nx, ny});
                        }
                    }
                }
            }
        }
        return n;
    }

    private Map<String, Object> skin(BufferedImage img) {
        long sum = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                sum += lum(img.getRGB(x, y));
            }
        }
        int mean = (int) (sum / ((long) img.getWidth() * img.getHeight()));
        List<Map<String, Object>> resList = new ArrayList<>();
        for (int c = 0; c < CATEGORIES.length; c++) {
            boolean[][] m = marks(img, c, mean);
            BufferedImage marked = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            int count = 0;
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    marked.setRGB(x, y, m[y][x] ? MARK[c] : img.getRGB(x, y));
                    count += m[y][x] ? 1 : 0;
                }
            }
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("name", CATEGORIES[c]);
            res.put("filename", save(marked));
            res.put("num", String.valueOf(patches(m)));
            res.put("area", String.format("%.1f", count * 100.0 / (img.getWidth() * img.getHeight())));
            resList.add(res);
        }
        List<Map<String, Object>> problemList = new ArrayList<>();
        for (int c : new int[]{0, 1, 3, 5}) {
            Map<String, Object> problem = new LinkedHashMap<>(resList.get(c));
            problem.remove("filename");
            double area = Double.parseDouble((String) problem.get("area"));
            problem.put("name", (area < 1 ? "轻微" : area < 5 ? "中度" : "明显") + CATEGORIES[c]);
            problemList.add(problem);
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("time", LocalDate.now().toString());
        report.put("resList", resList);
        report.put("problemList", problemList);
        return report;
    }

    /** The share of the face's width that is skin on the row at the given fraction of its height. */
    private static int width(BufferedImage img, double row) {
        int y = (int) ((img.getHeight() - 1) * row), n = 0;
        for (int x = 0; x < img.getWidth(); x++) {
            n += skin(img.getRGB(x, y)) ? 1 : 0;
        }
        return n * 100 / img.getWidth();
    }

    private Map<String, Object> features(BufferedImage img, String imgUrl) {
        double ratio = (double) img.getHeight() / img.getWidth();
        int brow = width(img, 0.2), cheek = width(img, 0.5), jaw = width(img, 0.85);
        long diff = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth() / 2; x++) {
                diff += Math.abs(lum(img.getRGB(x, y)) - lum(img.getRGB(img.getWidth() - 1 - x, y)));
            }
        }
        int symmetry = (int) (100 - diff * 100 / (255L * img.getHeight() * Math.max(1, img.getWidth() / 2)));
        List<Map<String, Object>> shapes = group("脸型", ratio, new Object[][]{
                {"圆脸", 1.0, "脸长与脸宽接近，线条圆润"}, {"方脸", 1.15, "下颌较宽，轮廓分明"},
                {"鹅蛋脸", 1.35, "长宽适中，下巴略尖"}, {"长脸", 1.6, "脸长明显大于脸宽"}});
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("time", LocalDate.now().toString());
        bean.put("wuguanList", Arrays.asList(String.format("脸长宽比 %.2f", ratio), "额头宽度占脸宽 " + brow + "%",
                "颧骨宽度占脸宽 " + cheek + "%", "下颌宽度占脸宽 " + jaw + "%", "面部对称度 " + symmetry + "%",
                "下颌与颧骨宽度比 " + (cheek == 0 ? 0 : jaw * 100 / cheek) + "%"));
        bean.put("faceShape", ((List<?>) shapes.get(0).get("list")).isEmpty() ? "" : ((Map<?, ?>) ((List<?>) shapes.get(0).get("list")).get(0)).get("name"));
        List<Map<String, Object>> dataList = new ArrayList<>(shapes);
        dataList.addAll(group("下颌", cheek == 0 ? 0 : (double) jaw / cheek, new Object[][]{
                {"窄下颌", 0.6, "下颌明显窄于颧骨，脸型显得精致"}, {"适中下颌", 0.8, "下颌与颧骨比例协调"},
                {"宽下颌", 1.0, "下颌与颧骨同宽，轮廓硬朗"}}));
        dataList.addAll(group("对称", symmetry, new Object[][]{
                {"高度对称", 95.0, "左右两侧几乎一致"}, {"基本对称", 85.0, "左右略有差异"}, {"不太对称", 70.0, "左右差异较明显"}}));
        bean.put("dataList", dataList);
        bean.put("radioList", Arrays.asList(radio(imgUrl, "纵横比例", String.format("脸长:脸宽 = %.2f:1", ratio)),
                radio(imgUrl, "横向比例", "额头:颧骨:下颌 = " + brow + ":" + cheek + ":" + jaw)));
        return bean;
    }

    /** A feature group whose candidate types are ordered by how near their typical value is to the measured one. */
    private static List<Map<String, Object>> group(String name, double measured, Object[][] types) {
        Object[][] sorted = types.clone();
        Arrays.sort(sorted, Comparator.comparingDouble(t -> Math.abs((double) t[1] - measured)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] t : sorted) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", t[0]);
            item.put("desc", t[2]);
            list.add(item);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("name", name);
        group.put("list", list);
        return new ArrayList<>(Arrays.asList(group));
    }

    private static Map<String, Object> radio(String img, String name, String desc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("img", img);
        m.put("name", name);
        m.put("desc", desc);
        return m;
    }
}
