/*
 * Runs on the main thread for each download result message, reporting failures as toasts and, on
 * success, optionally moving the file into an encrypted store before opening or playing it.
 * Message data carries "savepath", "name" and "needPassWord"; what is -1, -2 or -3 for failure and
 * 1 for success. Encrypted copies live under srckeyfile and their decrypted copies under .keyfile,
 * both below the storage root.
 */
package com.ralritor.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.galvotec.AesKeyHolder;
import com.galvotec.DataUtils;
import com.selvarel.FileCipher;
import com.util.FileStorage;

import java.io.File;

/**
 * 下载文件Handler处理器，该Handler是BaseActivity中对应方法调用的主线程处理器
 *
 */
class DownloadHandler extends Handler
{
	final BaseActivity owner;
	private Context context;
	/** mainLooper为主线程Looper */
    public DownloadHandler( BaseActivity owner, Looper mainLooper, Context context ) {
        // Bound to the main looper, so showToast, showLoading and openFile run on the UI thread
        // even when a download thread posts the message.
        super(mainLooper);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void handleMessage( Message msg ) {
        super.handleMessage(msg);
        // 获得文件数据存在地址
        FileStorage fileStorage = new FileStorage();
        // keyDir holds encrypted copies and unkeyDir receives the decrypted copy that is actually
        // opened; both paths are rebuilt on every message.
        String keyDir = fileStorage.getRootPath()+"com.ralritor/filedownload/srckeyfile/";
        String unkeyDir = fileStorage.getRootPath()+"com.ralritor/filedownload/.keyfile/";
        
        if( msg != null )
        {
        	Bundle b = msg.getData();
        	// 获得保存文件的路径
        	String savepath = b.getString("savepath");
        	// 获得保存文件的名称
        	String name = b.getString("name");
        	// 判断是否是需加密的文件
        	boolean needPassWord = b.getBoolean("needPassWord");
        	// 判断加密文件文件夹是否生成
        	if( needPassWord ){
        		// The folders are created only for encrypted downloads, before any case uses them.
        		File keyFolder = new File(keyDir);
				if( !keyFolder.exists() )
					keyFolder.mkdirs();
				
				File unkeyFolder = new File(unkeyDir);
				if( !unkeyFolder.exists() )
					unkeyFolder.mkdirs();
        	}
        	
        	String str = "";
        	// Any what value other than -1, -2, -3 and 1 matches no case, so the message is
        	// dropped after the folders are made.
        	switch( msg.what ){
        	/** 下载失败 */
	    	case -1:
	    		str = "文件["+name+"]下载失败，网络异常"; 
	    		owner.showToast( str, Toast.LENGTH_LONG );
	    		break;
	    		
    		/** 下载失败，文件传输异常 */
	    	case -2:
	    		str = "文件["+name+"]下载失败，文件传输异常"; 
	    		owner.showToast( str, Toast.LENGTH_LONG );
	    		break;
	    		
    		/** 下载失败 */
	    	case -3:
	    		str = "文件["+name+"]下载失败"; 
	    		owner.showToast( str, Toast.LENGTH_LONG );
	    		break;
	    		
    		/** 下载成功 */
    		case 1:
    			// savepath is joined to name with no separator, so savepath must already end in
    			// one: "/x/dl/" plus "a.pdf" gives "/x/dl/a.pdf".
    			String nowdir = savepath+name;
    			/** 文件存在 */
    			File file = new File(nowdir);
    			// A missing download does nothing and shows nothing; a zero-length result, checked
    			// after any encryption, is deleted instead of opened.
    			if( file.exists() ){
    				// 需密码文件
    				if( needPassWord )
    				{
    					// 删除该路径上的加密文件
    					File f = new File( keyDir+name );
    					// Any older encrypted copy is deleted first so the encrypt step writes a
    					// fresh target.
    					if( f.exists() )
    						f.delete();
    					// 将该文件加密到指定目录
    					FileCipher.encrypt(nowdir, keyDir+name, AesKeyHolder.key);
    					
    					// 原文件加密后就删除
    					if( file.exists() )
    						file.delete();
    					// 其路径变为加密后的路径
    					file = new File(keyDir+name);
    				}
    				// 判断是否存在文件
    				long filelen = file.length();
    				// 存在文件，继续判断是那一类型文件
    				if( filelen > 0 )
    				{
						// 音乐
						if( name.toLowerCase().contains(".mp3") || name.toLowerCase().contains(".aac") ){
							// Types are matched by substring, so "song.mp3.txt" is still played as
							// audio. Encrypted audio and video are decrypted into unkeyDir and
							// played from there, since the plain download was already deleted.
							if( !needPassWord )
								DataUtils.playAudioFile(nowdir);
							else if( FileCipher.decrypt( keyDir+name, unkeyDir+name, AesKeyHolder.key ) )
								DataUtils.playAudioFile(unkeyDir+name);
							else
								owner.showToast("文件打开错误，请联系管理员", Toast.LENGTH_LONG);
						}
						// 视频
						else if( name.toLowerCase().contains(".mp4") )
						{
							if( !needPassWord )
								owner.openFile(nowdir);
							else if( FileCipher.decrypt( keyDir+name, unkeyDir+name, AesKeyHolder.key ) )
								owner.openFile(unkeyDir+name);
							else
								owner.showToast("文件打开错误，请联系管理员", Toast.LENGTH_LONG);
						}
						// 其它类型文件
						else
						{
							// 若不是加密文件，直接打开
							if( !needPassWord )
							{
								// Plain files open from the download path; encrypted ones are
								// decrypted first and opened only if both the encrypted source and
								// the decrypted result exist.
								owner.openFile(nowdir);
							}
							// 否则需先解密
							else
							{
					        	// The loading indicator is shown only on this encrypted, non-media
					        	// path.
					        	owner.showLoading();
					        	// 源文件存在
					        	if( new File(keyDir+name).exists() ){
					        		// 将文件解密到指定目录
					        		boolean canOpen = FileCipher.decrypt( keyDir+name, unkeyDir+name, AesKeyHolder.key );
					        		// 若可以打开该文件
					        		if( canOpen )
					        		{
					        			// 若该文件也存在
					        			if( new File(unkeyDir+name).exists() )
											owner.openFile(unkeyDir+name);
										else
											owner.showToast("文件打开错误，请联系管理员", Toast.LENGTH_LONG);
					        		}
					        		// 该文件无法打开
					        		else
					        			owner.showToast("文件打开错误，请联系管理员", Toast.LENGTH_LONG);
					        	}
					        	// 源文件不存在
					        	else
					        		owner.showToast("打开文件失败，请联系管理员", Toast.LENGTH_SHORT);
							}
						}
    				}
    				// 若下载的文件是空的，删除该文件
    				else
    					file.delete();
    			}
    		
    			break;
        	}
        }
    }
}
