package backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;

/**
 * Stands in for the backend's pictures: any .png/.jpg/.jpeg/.gif path and
 * /utility/ImageShow.ashx answer the picture stored at the path (at U for ImageShow, when U is
 * on the stand-in): its own bytes without w and h, else as PNG scaled to w x h (0 keeps the
 * picture's shape). ImageShow with an empty U has no picture (null, a 404).
 * Art that has no file is a plain placeholder of one solid colour taken from the path, w x h
 * when those are given (0 keeps the other side), else 64 x 64.
 */
final class Images {

	private Images() {
	}

	static boolean isImage(String path, String routeKey) {
		String p = path.toLowerCase(Locale.ROOT);
		return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")
				|| routeKey.equals("utility/imageshow");
	}

	static byte[] picture(Backend.Request request, String base, Media media) {
		int w = request.get("w").isEmpty() ? 0 : Integer.parseInt(request.get("w"));
		int h = request.get("h").isEmpty() ? 0 : Integer.parseInt(request.get("h"));
		if (request.get("U").isEmpty() && Backend.routeKey(request.path).equals("utility/imageshow")) {
			return null;
		}
		String source = request.get("U").isEmpty() ? request.path : request.get("U");
		String path = source.startsWith(base) ? source.substring(base.length()) : source;
		byte[] stored = path.startsWith("/") ? media.file(Backend.routeKey(path.split("\\?")[0])) : null;
		if (stored != null && w == 0 && h == 0) {
			return stored;
		}
		try {
			BufferedImage picture = stored == null ? null : ImageIO.read(new ByteArrayInputStream(stored));
			if (picture != null) {
				// 0 keeps the picture's shape.
				int width = w > 0 ? w : (h > 0 ? picture.getWidth() * h / picture.getHeight() : picture.getWidth());
				int height = h > 0 ? h : picture.getHeight() * width / picture.getWidth();
				BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
				image.createGraphics().drawImage(picture, 0, 0, width, height, null);
				return png(image);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// 0 keeps the other side's size (a square), both 0 the default size.
		w = w > 0 ? w : (h > 0 ? h : 64);
		h = h > 0 ? h : w;
		Color color = Color.getHSBColor((source.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		return png(image);
	}

	private static byte[] png(BufferedImage image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
