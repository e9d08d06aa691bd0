/*
 * Stand-in for the native libiconv.so that the ZBar barcode AAR ships and that com.brivatia.byod.CameraActivity
 * loads (System.loadLibrary("iconv")). The ZBar stand-in (stubs/net/sourceforge/zbar) is plain Java and calls
 * nothing in it, so the library only has to load. build-android.sh compiles it into target/native.
 */
int brivatia_iconv_stand_in(void) {
    return 0;
}
