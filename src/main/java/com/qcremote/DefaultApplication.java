package com.qcremote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.volley.DefaultRetryPolicy;
import com.galvotec.BitmapUtils;
import com.loopj.android.http.PersistentCookieStore;
import com.ralritor.net.ApiUrls;

import org.apache.http.client.CookieStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's shared state and small helpers, used statically. QCApplication sets the context when
 * the app starts. Stored settings live in one SharedPreferences file per name ("User_Info",
 * "User_Power", ...); a key that was never written reads as "".
 */
public class DefaultApplication {

	/** The application, set by QCApplication.onCreate. */
	public static Context context;

	/** HTTP timeouts in milliseconds: ordinary requests, and mail sending with attachments. */
	public static int timeoutMs = 20000;
	public static int longTimeoutMs = 60000;

	/**
	 * Shared by every Volley request: one try, no retry. The backoff multiplier is 0 so the
	 * shared instance never grows its timeout after a failure.
	 */
	public static DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(timeoutMs, 0, 0f);

	/** Cookies of the mail client, kept across starts. */
	public static CookieStore cookieStore;

	/** Path segment between the server root and a relative file path. */
	public static String APP_USER_NAME = "mobile";

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static final ExecutorService imageExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "image-loader");
			t.setDaemon(true);
			return t;
		}
	});
	private static final LruCache<String, Bitmap> imageCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	/** The image each view was last asked to show (main thread only), so a late reply for a reused row is dropped. */
	private static final Map<ImageView, String> pendingImages = new WeakHashMap<ImageView, String>();

	/** Prepares what needs the context: the persistent cookie store. */
	public static void initialize() {
		cookieStore = new PersistentCookieStore(context);
	}

	/** The notification settings are read from info_set each time they are used; nothing is cached to refresh. */
	public static void notifyInfoChanged() {
	}

	public static String readString(String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void saveString(String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** True when the user has logged out or never logged in ("autologin" is set to "1" by a login). */
	public static boolean isLoggedOut(Context ctx) {
		return !"1".equals(ctx.getSharedPreferences("User_Info", Context.MODE_PRIVATE).getString("autologin", ""));
	}

	/** True when a request must not be sent now: there is no network connection. */
	public static boolean checkNetwork() {
		return !isNetworkAvailable(context);
	}

	public static boolean isNetworkAvailable(Context ctx) {
		NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** "WIFI", "MOBILE" (or another type's name), or "" without a connection. */
	public static String getNetworkType(Context ctx) {
		NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		return info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : info.getTypeName();
	}

	public static boolean isGpsEnabled(Context ctx) {
		return ((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The directory dir on external storage, ending in "/". */
	public static String getStoragePath(String dir) {
		return Environment.getExternalStorageDirectory().getPath() + "/" + dir + "/";
	}

	public static String getDeviceId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getAppName() {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/** Where the new version's package is downloaded from. */
	public static String getUpdateFilePath() {
		return ApiUrls.apkUrl;
	}

	public static String getDbName() {
		return "qcdb.db";
	}

	public static void installApk(Activity activity, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	public static boolean isMobileNumber(String phone) {
		return phone.matches("1[3-9]\\d{9}");
	}

	/** The weekday ("星期一" ...) of date, which is written in pattern; "" when it does not parse. */
	public static String formatWeekday(String date, String pattern) {
		try {
			return new SimpleDateFormat("EEEE", Locale.CHINA).format(new SimpleDateFormat(pattern, Locale.CHINA).parse(date));
		} catch (ParseException e) {
			return "";
		}
	}

	/** The value rounded to two decimals, e.g. 1.005 gives "1.01". */
	public static String formatPrice(double value) {
		return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	public static int dpToPx(Context ctx, float dp) {
		return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}

	/** Makes a list nested in a scrolling view as tall as all its rows. */
	public static void setListViewHeight(ListView list) {
		setListViewHeight(list, 0);
	}

	/** As setListViewHeight(list), plus extra pixels. */
	public static void setListViewHeight(ListView list, int extra) {
		ListAdapter adapter = list.getAdapter();
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, list);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		params.height = height + list.getDividerHeight() * Math.max(adapter.getCount() - 1, 0) + extra;
		list.setLayoutParams(params);
	}

	/** Shows the popup below anchor, centred on it. */
	public static void showPopupCentered(Activity activity, View anchor, PopupWindow popup) {
		int width = popup.getWidth();
		if (width <= 0) {
			popup.getContentView().measure(0, 0);
			width = popup.getContentView().getMeasuredWidth();
		}
		popup.showAsDropDown(anchor, (anchor.getWidth() - width) / 2, 0);
	}

	public static Bitmap decodeBitmap(Context ctx, int resId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(ctx.getResources(), resId, opts);
	}

	/** Downloads the image at url in the background and shows it in view. */
	public static void loadImage(ImageView view, String url) {
		loadImage(view, url, 0, 0);
	}

	/** As loadImage, decoded no larger than needed for the given dimension resources. */
	public static void loadImageSized(ImageView view, String url, int widthRes, int heightRes) {
		loadImage(view, url, view.getResources().getDimensionPixelSize(widthRes), view.getResources().getDimensionPixelSize(heightRes));
	}

	private static void loadImage(final ImageView view, final String url, final int width, final int height) {
		final String key = url + "#" + width + "x" + height;
		pendingImages.put(view, key);
		Bitmap cached = imageCache.get(key);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		imageExecutor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = downloadBitmap(url, width, height);
				if (bitmap == null) {
					return;
				}
				imageCache.put(key, bitmap);
				mainHandler.post(new Runnable() {
					public void run() {
						if (key.equals(pendingImages.get(view))) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap downloadBitmap(String url, int width, int height) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			byte[] data = out.toByteArray();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			if (width > 0 && height > 0) {
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, opts);
				opts.inSampleSize = BitmapUtils.calculateInSampleSize(opts, -1, width * height);
				opts.inJustDecodeBounds = false;
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
