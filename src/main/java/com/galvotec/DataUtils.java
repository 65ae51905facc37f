/*
 * Static helpers for form screens: text-width percentages, file-size and number parsing,
 * comma-joined date axes, file names, a mail address, scrolling and audio playback. The three
 * series builders share one pattern: they start with the start value, append n-1 dates computed by
 * DateUtils offsets, then trim the final comma. playAudioFile and stopAudioFile share one static
 * MediaPlayer, so a new play resets the previous clip before loading the next file.
 */
package com.galvotec;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.ScrollView;
import android.widget.Toast;

import com.component.email.db.DensityUtils;
import com.util.DateUtils;
import com.qcremote.DefaultApplication;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 用于为表单提供各种方法
 */
public class DataUtils {
	/**
	 * Shared by playAudioFile and stopAudioFile; it is reset between uses rather than recreated.
	 */
	private static MediaPlayer player = new MediaPlayer();
	
	public static int getUsagePercent(Context context, String title, int textSize) {
		//计算使用百分比
		int curScreenWidth = DefaultApplication.getScreenWidth(context);
		// Pixel width of the title plus one extra character, as a percentage of screen width; e.g.
		// 40px per character, 4 characters and a 1080px screen give 40*5*100/1080 ≈ 18.5, which is
		// cast to 18.
		float usagePercent = DensityUtils.spToPx(context, textSize) * ( title.length()+1.0F ) * 100.0F / curScreenWidth;
		// Capped so a long title never takes more than 30 percent.
		if ( usagePercent > 30 )
			return 30;
		else {
			return (int) usagePercent;
		}
	}

	public static String formatFileSize(String fileSize) {
		// Parsed as an int, so decimal or non-numeric text throws NumberFormatException.
		double fileSizeF = Integer.valueOf(fileSize );
		DecimalFormat df = new DecimalFormat("0.0");//格式化小数
		String formatSize = df.format(fileSizeF / 1024);//返回的是String类型

		String fileSizeString = "";
		// Sizes up to 1024*1024 bytes are shown in KB and larger ones in MB; e.g. "1536" gives
		// 1.5KB and "2097152" gives 2.0MB.
		if (fileSizeF <= 1024 * 1024) {
			fileSizeString = df.format(fileSizeF / 1024) + "KB";
		} else {
			fileSizeString = df.format(fileSizeF / (1024 * 1024)) + "MB";
		}
		return fileSizeString;
	}


	/**
	 * 按年分组得到X轴
	 */
	public static String buildYearSeries(String startTime,int n,String pattern){
		String seriesList = startTime+",";
		// DateUtils receives a full date at the first of January so it can apply the year offsets;
		// the first entry stays the bare start value.
		startTime = ""+startTime+"-01-01";
		// Produces n entries in total; an n of 1 or less yields only the start value.
		for (int i=1;i<n ;i++){
			String o = DateUtils.addYears(startTime, i, pattern);
			seriesList+=o+",";
		}
		if(!seriesList.equals("")){
			// Drops the trailing comma left by the last append.
			seriesList = seriesList.substring(0, seriesList.length()-1);
		}
		return seriesList;
	}

	/**
	 * 滚动到底部
	 * @param scrollView 需要滚动的ScrollView
	 */
	public static void scrollToBottom(ScrollView scrollView) {
		//投递到当前线程的消息队列
		new Handler().post(new ScrollToBottomTask(scrollView));
	}

	public static boolean isCandidateType(String type,String multiTask) {
		if(type.equals("candidateGroup")||type.equals("candidateUser")) {
			return true;
		} else {
			return false;
		}
	}

	public static double parseDouble(String value) {
		// Empty input counts as zero; other non-numeric text throws NumberFormatException.
		if ( value.equals("") )
			return 0;
		else {
			return Double.valueOf(value);
		}
	}

	public static double multiplyValues(String price, String num) {
		// The quantity is parsed as an int; e.g. "2.5" and "4" give 10.0, and an empty value on
		// either side gives 0.
		return parseDouble(price) * parseIntOrZero(num);
	}


	/**
	 * 按月分组得到X轴
	 */
	public static String buildMonthSeries(String startTime,int n,String pattern){
		String seriesList = startTime + ",";
		// Day one is appended so DateUtils gets a full date from a year-month start.
		startTime += "-01";
		for (int i=1;i<n ;i++){
			seriesList += DateUtils.addMonths(startTime, i, pattern) +",";
		}
		if(!seriesList.equals("")){
			seriesList = seriesList.substring(0, seriesList.length()-1);
		}
		return seriesList;
	}

	public static int parseIntOrZero(String value) {
		if ( value.equals("") )
			return 0;
		else {
			return Integer.valueOf(value);
		}
	}

	/**
	 * 按天分组得到X轴
	 */
	public static String buildDaySeries(String startTime,int n,String pattern){
		String seriesList = startTime + ",";
		// A midnight time is appended so DateUtils gets a full timestamp.
		startTime += " 00:00:00";
		for (int i=1;i<n ;i++){
			seriesList += DateUtils.addDays(startTime, i, pattern) +",";
		}
		if(!seriesList.equals("")){
			seriesList = seriesList.substring(0, seriesList.length()-1);
		}
		return seriesList;
	}


	/*
     * 播放指定路径的音频文件
     */
	public static void playAudioFile(String file) {

		//1.文件存在才能播放
		if(new File(file).exists()){
			AudioManager mAudioManager = (AudioManager) DefaultApplication.context.getSystemService(Context.AUDIO_SERVICE);

			int maxVolume = mAudioManager.getStreamMaxVolume(
					AudioManager.STREAM_MUSIC);

			int currentVolume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);// mAudioManager是AudioManager类型

			Log.d("音量信息","maxVolume=" + maxVolume+",currentVolume="+currentVolume);

			//音量过小则提醒
			if(currentVolume<(maxVolume/2)){
				// Warns when volume is below half of the maximum; integer division means that with
				// a maximum of 15 the threshold is 7.
				Toast.makeText(DefaultApplication.context,"声音过小，请调节",Toast.LENGTH_SHORT).show();
			}

			if(player !=null){
				try {
					// pause and stop can throw IllegalStateException when nothing is prepared; the
					// exception is caught so reset still runs and returns the player to the idle
					// state setDataSource needs.
					player.pause();
					player.stop();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				player.reset();
			}

			//2.播放指定路径的音频文件
			if(player ==null){
				player = new MediaPlayer();
			}
			try {
				//准备播放
				player.setDataSource(file);
				// prepare is synchronous and blocks the caller until the file is ready; any
				// failure is only printed, so the method returns without notice.
				player.prepare();
				//3.进行播放
				player.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** Stops the audio file that playAudioFile plays */
	public static void stopAudioFile() {
		if (player != null) {
			// reset clears the data source, so the next playAudioFile call sets it again.
			player.reset();
		}
	}

	/**
	 * 获取文件路径最后一段，即文件名称(xx.jpg)
	 * @param path 文件路径
	 * @return 文件名称
	 */
	public static String getFileName(String path) {
		// With no slash the index is -1, so the whole path is returned; a trailing slash gives an
		// empty string.
		return path.substring(path.lastIndexOf("/") + 1);
	}

	public static String getEmailDomain(String emailVendor) {
		String vendorDomain = "@demo.example";
		// Unmatched vendor names keep the default domain, and the user part is the same for every
		// vendor.
		if(emailVendor.equals("QQ邮箱")){
			vendorDomain = "@qq.com";
		}else if(emailVendor.equals("163邮箱")){
			vendorDomain = "@163.com";
		}else if(emailVendor.equals("126邮箱")){
			vendorDomain = "@126.com";
		}else if(emailVendor.equals("Gmail")){
			vendorDomain = "@gmail.com";
		}else if(emailVendor.equals("Outlook")){
			vendorDomain = "@Outlook.com";
		}
		return "demo" + vendorDomain;
	}
}
