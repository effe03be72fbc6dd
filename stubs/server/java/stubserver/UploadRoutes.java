/*
 * Stand-in for the app's server: picture uploads (multipart forms) and the pictures served back.
 * /index/uppic: field ph_for ("face" = the user's portrait, "feedback" = a feedback picture) and
 * the file imagefile; the answer has status and image_name (PortraitUploader reads status, the
 * feedback screen sends image_name on). /imgupload/: the editor's picture (file upfile), answered
 * with state and url (relative to /upload/, with "examplesite" in its path: only then does the app's
 * URLUtils.addHttp give the "//host/upload/..." picture its https:). Files are kept in memory in
 * the table "uploads" (name, ph_for, user_id, type, data) and served under /data/uploaded-files/
 * and /upload/.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class UploadRoutes {

	/** The largest picture taken, as the app's own limit for the feedback picture (5 MiB). */
	static final int MAX_BYTES = 5 * 1024 * 1024;

	private UploadRoutes() {
	}

	static void register(StubServer s) {
		s.route("/index/uppic", UploadRoutes::upPic);
		s.route("/imgupload/", UploadRoutes::editorPic);
		s.route("/imgupload", UploadRoutes::editorPic);
		s.route("/data/uploaded-files/", UploadRoutes::serve);
		s.route("/upload/", UploadRoutes::serve);
	}

	private static JSONObject keep(Req q, Req.Part f, String phFor) {
		JSONObject u = q.user();
		String name = "up" + (q.store.table("uploads").size() + 1) + "x" + Integer.toHexString(Store.RND.nextInt(0x10000));
		JSONObject rec = Json.of("name", name, "ph_for", phFor, "user_id", u == null ? "" : u.getString("user_id"),
				"type", f.contentType == null ? "image/jpeg" : f.contentType, "data", f.data);
		q.store.table("uploads").add(rec);
		return rec;
	}

	private static Object upPic(Req q) {
		String phFor = q.p("ph_for", "");
		Req.Part f = q.files.get("imagefile");
		if ("face".equals(phFor) && q.user() == null) {
			return Json.guest();
		}
		if (f == null || f.data.length == 0) {
			return Json.err("没有图片");
		}
		if (f.data.length >= MAX_BYTES) {
			return Json.err("图片太大");
		}
		JSONObject rec = keep(q, f, phFor);
		if ("face".equals(phFor)) {
			q.user().put("image_id", rec.getString("name"));
		}
		return Json.of("status", "success", "image_name", rec.getString("name"), "image_id", rec.getString("name"));
	}

	private static Object editorPic(Req q) {
		Req.Part f = q.files.get("upfile");
		if (q.user() == null) {
			return Json.of("state", "guest");
		}
		if (f == null || f.data.length == 0) {
			return Json.of("state", "error");
		}
		JSONObject rec = keep(q, f, "editor");
		return Json.of("state", "success", "url", "images/examplesite/" + rec.getString("name") + ".jpg", "title", "", "original", f.filename);
	}

	/** A plain PNG picture of one colour (placeholder art the stand-in hands out). */
	static byte[] png(int width, int height, int rgb) throws IOException {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < width * height; i++) {
			img.setRGB(i % width, i / width, rgb);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/**
	 * An uploaded picture by its name (the last path part without extension); an empty name is a
	 * user without a portrait and gets the default one.
	 */
	private static Object serve(Req q) throws IOException {
		String last = q.path.substring(q.path.lastIndexOf('/') + 1);
		int dot = last.indexOf('.');
		String name = dot < 0 ? last : last.substring(0, dot);
		JSONObject rec = q.store.find("uploads", "name", name);
		if (rec == null && name.isEmpty()) {
			// a user without a portrait (image_id "", asked as "big/.jpg"): a plain grey one
			return new StubServer.Reply(200, "image/png", png(64, 64, 0x9E9E9E));
		}
		if (rec == null) {
			System.out.println("[stub] no picture " + q.path);
			return StubServer.Reply.json(404, Json.err("no picture"));
		}
		return new StubServer.Reply(200, rec.getString("type"), (byte[]) rec.get("data"));
	}
}
