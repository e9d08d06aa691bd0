package com.brivatia.byod.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Serves localwebcontent assets by writing them into tmpDirRoot on external storage; only openFile
 * does real work.
 */
public class PlatformContentProvider extends ContentProvider
{
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) 
	{
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException 
	{				
		Log.d( "PCP", "URI: "+uri );
		
		try {		
			
			String path = uri.getPath();
			
			// Obtain the reference to the 'document root' directory
			File rootdir = Environment.getExternalStorageDirectory();
			// Create a file pointer to the requested file on the sdcard
			// (but it might not exist yet!)
			File imgfile = new File(rootdir+AssetCopier.tmpDirRoot+path);
			File basedir = new File(rootdir+AssetCopier.tmpDirRoot);
			// The decoded path, used for the file and for the directories below, must resolve
			// inside the base, which rejects ".." escapes.
			if( !isInsideDir(basedir, imgfile)
					|| !isInsideDir(basedir, new File(rootdir+AssetCopier.tmpDirRoot+uri.getPath())) )
			{
				throw new FileNotFoundException("Invalid path: "+path);
			}
			
			// Does it exist? (not likely if it hasn't been extracted previously)						
			if( !imgfile.exists() )
			{	// Then create it, along with its parent directories
				
				// Deconstruct the Uri
				String[] property_path = uri.getPath().split("/");
				
				// If it has a path (it should)
				if( property_path.length > 2 )
				{	// Then loosely emulate UNIX's mkdir -p command
					// "/a/b/c.png" splits to ["", "a", "b", "c.png"]; the loop skips the leading
					// empty part and the file name, creating tmpDirRoot/a, then tmpDirRoot/a/b.
					String new_dir= rootdir+AssetCopier.tmpDirRoot;
					for( int j = 1; j < property_path.length - 1; j++ )
					{	
						new_dir += "/"+property_path[j];
						File dirpointer = new File(new_dir);						
						if( !dirpointer.exists() )
						{
							dirpointer.mkdir();							
							Log.d( "PCP", new_dir );
						}						
					}				
				}		
				imgfile.createNewFile();
			}
			
			
			// Use a Buffered output stream to write the file pointer from
			// the assets-file-object
			BufferedOutputStream osw = new BufferedOutputStream( new FileOutputStream(imgfile) );
			InputStream input = null;
			try {
			// Open the asset
			input = getContext().getAssets().open("localwebcontent"+path);
			// imgfile is already truncated here, so every open rewrites the copy from the asset.
			// Create a buffer
			byte[] buffer = new byte[8192];
			// Read the asset into the buffer until its end, each part then to the output stream
			int size;
			while( (size = input.read(buffer)) != -1 )
				osw.write(buffer, 0, size);
			
			} finally {
				try {
					if( input != null ) input.close();
				} finally {
					// Close the output stream
					osw.close();
				}
			}
			
			// Open the extracted copy read-only
			return ParcelFileDescriptor.open(imgfile, ParcelFileDescriptor.MODE_READ_ONLY);		
		} catch (Exception e) {
			Log.d( "PCP", e.getMessage(), e );
			// Any failure surfaces as FileNotFoundException, the only checked exception openFile
			// declares.
			throw new FileNotFoundException();
		}						
	}

	private static boolean isInsideDir( File base, File f ) throws IOException
	{
		String basePath = base.getCanonicalPath();
		// The trailing separator keeps a sibling such as kmbyod.tmpX from matching, and the base
		// itself does not count as inside.
		return f.getCanonicalPath().startsWith(basePath + File.separator);
	}
}
