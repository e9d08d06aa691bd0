package com.brivatia.byod.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Mirrors the asset directory tree under tmpDirRoot on external storage.
 */
public class AssetCopier
{
	/**
	 * Appended straight to the storage root path, so it keeps its leading slash.
	 */
	final public static String tmpDirRoot = "/kmbyod.tmp";
	Context ctx;
	public static String TAG = "android-host";
	public AssetCopier( Context ctx )
	{
		this.ctx = ctx;
	}
	/**
	 * An empty asset directory or a failed listing counts as not a directory.
	 */
	public boolean isDir( String entryName )
	{
		boolean r = false;
		try {
			String[] entries = ctx.getAssets().list(entryName);			
			r = entries.length > 0;			
		}
		catch (Exception e) {}
		return r;
	}
	/**
	 * mkdir makes only the last level, so the parent must already exist.
	 */
	public void  mkSdDir( String dirName )
	{
		File rootSdDir = Environment.getExternalStorageDirectory();
		String tmpDirName = rootSdDir.getAbsolutePath() + "/" + dirName;
		File tempDir = new File(tmpDirName); 
		if ( !tempDir.exists() )
		{
			tempDir.mkdir();
		}		
	}
	/**
	 * Any failure is swallowed and may leave a partial tree.
	 */
	public void copyAssets( )
	{		
		try {						
			// clean the sd card
			cleanSdCard();
			// copy the assets hierarchy to tmp directory
			mkSdDir( tmpDirRoot+"/"+"localwebcontent" );
			copyAssets("localwebcontent");			
		}
		catch (Error e) { }
		catch (Exception e) { }
	}
	public void copyAssets( String entryName )
	{
		
		try {
		
			String[] entries = ctx.getAssets().list(entryName);
			for( String e: entries )
			{
				// skip entries that are not dirs
				if ( !isDir( entryName+"/"+e ) ) continue;
				// ok so before we continue with iterating this dir,
				// we shall create a similar dir structure on the sd card				
				mkSdDir( tmpDirRoot+"/"+entryName + "/" + e );				
				copyAssets( entryName+"/"+e );	
				
			}
			
		
		} catch (IOException e)
		{}
	}
	
	public void cleanSdCard()
	{
		File rootSdDir = Environment.getExternalStorageDirectory();
		String tmpRootDir = rootSdDir.getAbsolutePath() +tmpDirRoot;
		File tempDir = new File(tmpRootDir); 
		if ( tempDir.exists() )
		{
			cleanDir( tempDir );			
		}
		else 
			tempDir.mkdir();
	}
	
	/**
	 * Children go first because a non-empty directory cannot be deleted; dir itself is kept.
	 */
	public void cleanDir( File dir )
	{
		   for( File e: dir.listFiles() )
		   {
			   if ( e.isDirectory() ) 
			   {
				   cleanDir( e );				   
			   }
			   // and then we delete the entry
			   e.delete();
		   }		   
	}
}
