/*
 * Resolves a named asset pack to a directory on internal storage, copying the pack's files out of
 * the APK's assets under mfpacks/<pack> on first request. path runs attachVm, picks a Context
 * through app and hands off to copy. Any throwable becomes an empty string, so empty is the only
 * failure signal callers get. copy gets the file names (a fixed list for MainContent, otherwise
 * the asset folder listing) and writes each one into files/assetpacks/<pack>/4076/4076/assets. It
 * writes a .ready marker last, so later calls return the path without copying again.
 */
package mf.mod;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

// Copies bundled asset packs out of the APK into real files and returns their local directory.
public final class Packs {

	public static native void attachVm();

	/**
	 * Returns the absolute assets directory, or an empty string on any failure. attachVm runs
	 * first on every call, even when the pack is already copied.
	 */
	public static String path(Context ctx, String pack) {
		attachVm();
		try {
			return copy(app(ctx), pack);
		} catch (Throwable t) {
			Log.e("MFMod", "pack fail " + pack + " " + t);
			return "";
		}
	}

	// Prefer the running Application from ActivityThread, then the given context's application context.
	private static Context app(Context ctx) {
		try {
			Class<?> at = Class.forName("android.app.ActivityThread");
			Object app = at.getMethod("currentApplication").invoke(null);
			if (app instanceof Context) return (Context) app;
		} catch (Throwable t) {
			Log.e("MFMod", "pack app " + t);
		}
		// This is reached only when reflection fails or gives no Context. A null ctx then yields
		// null, which copy turns into an empty string.
		if (ctx == null) return null;
		try {
			Context a = ctx.getApplicationContext();
			return a != null ? a : ctx;
		} catch (Throwable t) {
			Log.e("MFMod", "pack ctx " + t);
		}
		return ctx;
	}

	private static String copy(Context ctx, String pack) throws Exception {
		if (ctx == null || pack == null || pack.length() == 0) return "";
		String from = "mfpacks/" + pack;
		AssetManager am = ctx.getAssets();
		String[] files;
		// For MainContent the names are fixed and the folder is not listed, so each listed name
		// must exist under mfpacks/MainContent or the copy fails.
		if ("MainContent".equals(pack)) {
			files = new String[] {
				"chaosrules_maincontent_assets_all_03d9c4f3a0802a5b19507bee54c878d8.bundle",
				"characters_maincontent_assets_all_8c766f9d5191613fcd3d1fae6ec56527.bundle",
				"clothpreviews_maincontent_assets_all_6e297b37d7ee8e6e10ecc4d18194f31b.bundle",
				"clubcrest_maincontent_assets_all_768f05ffa2700fe2c15523d2b8d67c53.bundle",
				"dresses_maincontent_assets_all_0d2ee05fde3af6f642214148156c4f6f.bundle",
				"eventshop_maincontent_assets_all_85d5a97df36e818fb3ba392292ac6f83.bundle",
				"playerpreviews_maincontent_assets_all_2d6b1115a693e02807e124437306da17.bundle",
				"playerpreviewsv2_maincontent_assets_all_905552c02a370fb29d5f51b63d0f6669.bundle",
				"trophies_maincontent_assets_all_7eb68e3aa3656ad61ca15e8cdd5c6867.bundle",
				"userpics_maincontent_assets_all_9c8458c3090da5c1de558c35bf08b0a4.bundle"
			};
		} else {
			try {
				files = am.list(from);
			} catch (Exception e) {
				Log.i("MFMod", "pack list fail " + pack);
				return "";
			}
		}
		if (files == null || files.length == 0) {
			Log.i("MFMod", "pack empty " + pack);
			return "";
		}
		Log.i("MFMod", "pack ask " + pack + " " + files.length);

		File root = ctx.getFilesDir();
		if (root == null) {
			Log.e("MFMod", "pack no files dir");
			return "";
		}

		File dst = new File(root, "assetpacks/" + pack + "/4076/4076/assets");
		if (!dst.isDirectory()) {
			// The directory is created along with its parents, and the result is empty if that
			// fails.
			if (!dst.mkdirs()) return "";
		}

		// The marker file means an earlier run already copied every file of this pack.
		File ok = new File(dst, ".ready");
		if (ok.isFile()) {
			String ret = dst.getAbsolutePath();
			Log.i("MFMod", "pack path " + pack + " " + ret);
			return ret;
		}

		// A single 1 MiB buffer is reused for every file.
		byte[] buf = new byte[1024 * 1024];
		for (int k = 0; k < files.length; k++) {
			String name = files[k];
			// Names that contain a path separator are skipped so that each output stays directly
			// inside dst. Skipped names still count toward the total written to the marker.
			if (name == null || name.length() == 0 || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0) continue;
			File out = new File(dst, name);
			InputStream is = null;
			FileOutputStream os = null;
			try {
				is = am.open(from + "/" + name);
				os = new FileOutputStream(out);
				int n;
				while ((n = is.read(buf)) > 0) {
					os.write(buf, 0, n);
				}
				os.flush();
			} catch (Exception e) {
				Log.e("MFMod", "pack copy " + name + " " + e);
				// One failed file aborts the whole pack without writing the marker. The next call
				// then copies every file again and overwrites any partial outputs.
				return "";
			} finally {
				if (is != null) try { is.close(); } catch (Exception ignore) {}
				if (os != null) try { os.close(); } catch (Exception ignore) {}
			}
			Log.i("MFMod", "pack file " + (k + 1) + "/" + files.length);
		}
		// The marker holds the file count, for example 10 for MainContent, but later calls only
		// check that it exists. If writing it fails, the result is empty even though every file
		// was copied.
		try {
			FileOutputStream b = new FileOutputStream(ok);
			b.write(String.valueOf(files.length).getBytes());
			b.close();
		} catch (Exception ignore) {
			return "";
		}

		String ret = dst.getAbsolutePath();
		Log.i("MFMod", "pack path " + pack + " " + ret);
		return ret;
	}
}
