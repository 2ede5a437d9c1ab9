package com.telretix.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds chooser and crop intents for the given Activity, and loads, scales, rotates and saves
 * picked images.
 */
public class ImageChooser_Crop{
    Activity call_activity;

    public ImageChooser_Crop(Activity a){
        this.call_activity = a;
    }

    final int PIC_CROP = 11;
    /**
     * Returns null unless both CAMERA and WRITE_EXTERNAL_STORAGE are granted. Camera entries write
     * to the Uri from getCaptureImageOutputUri when one is available.
     */
    public Intent getPickImageChooserIntent() {
        Uri outputFileUri;
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtil.hasPermission(permissions, call_activity)) {
            outputFileUri = getCaptureImageOutputUri();

            List<Intent> allIntents = new ArrayList<>();
            PackageManager packageManager = call_activity.getPackageManager();

            // collect all camera intents
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(intent, 0);
            for (ResolveInfo res : listCam) {
                Intent intent1 = new Intent(intent);
                intent1.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent1.setPackage(res.activityInfo.packageName);
                if (outputFileUri != null) {
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                }
                allIntents.add(intent1);
            }

            // collect all gallery intents
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.setType("image/*");
            List<ResolveInfo> listGallery = packageManager.queryIntentActivities(galleryIntent, 0);
            for (ResolveInfo res : listGallery) {
                Intent intent1 = new Intent(galleryIntent);
                intent1.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent1.setPackage(res.activityInfo.packageName);
                allIntents.add(intent1);
            }

            // the main intent is the last in the list, unless the documents UI is present
            Intent mainIntent = allIntents.get(allIntents.size() - 1);
            for (Intent intent1 : allIntents) {
                if (intent1.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                    mainIntent = intent1;
                    break;
                }
            }
            // Removed so the main intent is not offered twice in the chooser.
            allIntents.remove(mainIntent);

            // Create a chooser from the main  intent
            Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");

            // Add all other intents
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

            return chooserIntent;
        }
        else {
            return null;
        }
    }

    /**
     * Maps a content Uri to a file path by its DISPLAY_NAME and SIZE, then finds a MediaStore DATA
     * path ending in that name with the same size. The first match wins, and "" (not null) means
     * not found.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Uri mediaStoreFilesURI =
                MediaStore.Files.getContentUri("external");
        String[] mediaFileInfo = {
                MediaStore.Files.FileColumns.DATA             };


        String fileDisplayname = null;
        String fileSizeString = null;

        Cursor cursor= context.getContentResolver().query(contentUri,null,null,null,null);
        if (cursor !=null && cursor.getCount()>0){

            int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            cursor.moveToFirst();


            fileDisplayname = cursor.getString(nameIndex);
            fileSizeString = cursor.getString(sizeIndex);
            cursor.close();
        }


        String filePath = "";

        if (fileDisplayname != null && fileSizeString != null){
            // look up the file by display name suffix and size
            String filePathSelection =
                    MediaStore.Files.FileColumns.DATA + " LIKE ? AND "
                            + MediaStore.Files.FileColumns.SIZE + "=?";
            // The leading "%" matches any directory. A '%' or '_' in the name also acts as a LIKE
            // wildcard.
            String[] selectionArgs = {"%" + fileDisplayname, fileSizeString};

            Cursor fileCursor = context.getContentResolver().query(mediaStoreFilesURI,
                    mediaFileInfo,
                    filePathSelection,
                    selectionArgs,null);

            if (fileCursor!=null && fileCursor.getCount()>0){
                fileCursor.moveToFirst();
                int dataIndex = fileCursor.getColumnIndex(
                        MediaStore.Files.FileColumns.DATA);
                if (fileCursor.getString(dataIndex)!=null) {
                    filePath = fileCursor.getString(dataIndex);
                }
                fileCursor.close();
            }
        }
        return filePath;
    }


    /**
     * Get URI to image received from capture by camera.
     *
     * @return URI of image file
     */
    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        File getImage = call_activity.getExternalCacheDir();
        if (getImage != null) {
            // The fixed name means each capture overwrites the previous profile.png. Returns null
            // when there is no external cache directory, and camera intents then get no
            // EXTRA_OUTPUT.
            outputFileUri = Uri.fromFile(new File(getImage.getPath(), "profile.png"));
        }
        return outputFileUri;
    }


    public Uri getCropUri(){
        try {
            File cropPathFile;
            Uri uri;
            // The file is deleted and recreated so each crop starts empty. Any failure returns
            // null.
            String fullPath = call_activity.getCacheDir().getAbsolutePath() + "/Feed_Images/";
            File dir = new File(fullPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            cropPathFile = new File(fullPath + "crop.png");
            if (cropPathFile.exists()) {
                cropPathFile.delete();
            }
            cropPathFile.createNewFile();
            uri = Uri.fromFile(cropPathFile);
            return uri;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Get the URI of the selected image from {@link #getPickImageChooserIntent()}.<br/>
     * Will return the correct URI for camera and gallery image.
     *
     * @param data the returned data of the activity result
     */
    public Uri getPickImageResultUri(Intent data) {
        // Null data counts as a camera result, since a capture with EXTRA_OUTPUT returns no data.
        // Non-null data with no action counts as a gallery pick.
        boolean isCamera = true;
        if (data != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }



    /**
     * The crop is fixed at 1:1. "return-data" asks the crop activity to return the bitmap in the
     * "data" extra, which getBitmap reads.
     */
    public Intent performCrop(Uri urinya, boolean isedit, int x, int y) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        // call the standard crop action intent (the user device may not support it)
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        // indicate image type and Uri
        cropIntent.setDataAndType(urinya, "image/*");
        // set crop properties here
        cropIntent.putExtra("crop", true);
        // indicate aspect of desired crop
        int aspect_x = 1;
        int aspect_y = 1;
        cropIntent.putExtra("aspectX", aspect_x);
        cropIntent.putExtra("aspectY", aspect_y);

        // retrieve data on return
        cropIntent.putExtra("return-data", true);
        cropIntent.putExtra("scaleUpIfNeeded", true);

        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return cropIntent;
    }

    /**
     * Returns null when the "data" extra is present but null. Falls back to data.getData() only
     * when reading the extra throws, for example when there are no extras.
     */
    public Bitmap getBitmap(Intent data) {
        Bundle extras= data.getExtras();
        Bitmap selectedBitmap = null;
        try {
            selectedBitmap = (Bitmap) extras.getParcelable("data");
            if(selectedBitmap==null)
                return null;
        } catch (Exception e){
            try {
                Uri imageUri = data.getData();
                selectedBitmap  = MediaStore.Images.Media.getBitmap(call_activity.getContentResolver(),imageUri);

            } catch (IOException e1) {
                e1.printStackTrace();
                return null;
            }catch (Exception e1){
                e1.printStackTrace();
                return null;
            }
            e.printStackTrace();

        }
        return selectedBitmap;

    }


    /**
     * Neither intent has a component, so the loop keeps the gallery ACTION_PICK as the main
     * intent. Both intents stay in the extra list.
     */
    public Intent photowithCrop() {
        Uri outputFileUri;
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtil.hasPermission(permissions, call_activity)) {
            outputFileUri = getCaptureImageOutputUri();

             List<Intent> allIntents = new ArrayList<>();
            PackageManager packageManager = call_activity.getPackageManager();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
              allIntents.add(intent);

            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            allIntents.add(galleryIntent);

             Intent mainIntent = allIntents.get(allIntents.size() - 1);
            for (Intent intent1 : allIntents) {
                if (intent1.getComponent() != null
                        && intent1.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                     allIntents.remove(intent1);
                     mainIntent= intent1 ;
                }
            }


            // Create a chooser from the main  intent
            Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");

            // Add all other intents
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

            return chooserIntent;
        }
        else {
            return null;
        }
    }

    /**
     * Resolves the path, fits the image within 612x816, decodes a sampled copy, scales it, applies
     * the EXIF rotation and writes a JPEG. Returns the new file's path, or null.
     */
    public String compressImage(Context context,Uri uriToCompress) {
        String imageFilePath = getRealPathFromURI(context,uriToCompress);
         Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true; // just read size.
        Bitmap bmp = BitmapFactory.decodeFile(imageFilePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        // Non-positive bounds mean the file could not be read, including the "" path from
        // getRealPathFromURI.
        if (actualHeight <= 0 || actualWidth <= 0) {
            return null;
        }

//      max Height and width values of the compressed image is taken as 816x612

        float aspectRatio;
        float maxHeight = 816;
        float maxWidth = 612;

        int newWidth = actualWidth;
        int newHeight = actualHeight;

        // 3000x4000 (ratio 0.75) becomes 612x816. 2000x4000 becomes 408x816. 4000x3000 becomes
        // 612x459. Images already within both limits keep their size.
        aspectRatio = ((float) actualWidth) / actualHeight;

        if(actualHeight > maxHeight || actualWidth > maxWidth){
            if(aspectRatio < 0.75f){ //means portrait
                newHeight = (int) maxHeight;
                newWidth = (int) ((maxHeight / actualHeight) * actualWidth);
            }else if(aspectRatio > 0.75f){ //means landscape
                newWidth = (int) maxWidth;
                newHeight = (int) ((maxWidth / actualWidth) * actualHeight);
            }else{
                newHeight = (int) maxHeight;
                newWidth = (int) maxWidth;
            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, newWidth, newHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try{
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(imageFilePath, options);
        } catch(OutOfMemoryError exception){
            exception.printStackTrace();

        }
        try{
            scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        } catch(OutOfMemoryError exception){
            exception.printStackTrace();
        }

        // After a full decode, outWidth and outHeight hold the sampled bitmap's size. These ratios
        // therefore map the sampled bitmap onto newWidth x newHeight, scaled about the centre.
        float ratioX = newWidth / (float) options.outWidth;
        float ratioY = newHeight / (float) options.outHeight;
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        ExifInterface exif;
        try{
            exif = new ExifInterface(imageFilePath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // Only EXIF values 6, 3 and 8 rotate, by 90, 180 and 270 degrees. Every other value,
            // including the 0 default, leaves the image unrotated.
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            }
            else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            }
            else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // Rotation comes after scaling, so a 90 or 270 turn swaps the output size, for example
            // 612x459 becomes 459x612.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The name comes from the current milliseconds, so two calls in the same millisecond share
        // a file.
        String filename = getFilename();
        FileOutputStream out = null;
        try {
            // Always written as JPEG at quality 80, whatever the source format.
            out = new FileOutputStream(filename);

//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        return filename;

    }
    /**
     * Decodes twice with two streams: the bounds pass consumes the first stream, so a fresh one is
     * opened. Returns null on I/O errors instead of throwing.
     */
    public Bitmap decodeSampledBitmapFromUri(Context context,Uri uri, int reqWidth, int reqHeight) throws FileNotFoundException {

    Bitmap bm = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            InputStream input = context.getContentResolver().openInputStream(uri);
            // First decode with inJustDecodeBounds=true to check dimensions
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, options);
            if(input!=null)
                input.close();

            input = context.getContentResolver().openInputStream(uri);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
             bm = BitmapFactory.decodeStream(input, null, options);
             if(input!=null)
              input.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }


    /**
     * Creates the directory if it is missing. Only the path is returned; the file itself is not
     * created here.
     */
    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        return uriSting;

    }
    /**
     * Rounds rather than floors the ratios and takes the smaller one. For 4000x3000 with a request
     * of 612x459, both round to 7. The loop then raises the value until the pixel count divided by
     * its square is at most twice the requested pixels.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float)height / (float)reqHeight);
            final int halfWidth = Math.round((float)width / (float)reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = (halfHeight < halfWidth) ? halfHeight : halfWidth;
        }

    // This offers some additional logic in case the image has a strange
    // aspect ratio. For example, a panorama may have a much larger
    // width than height. In these cases the total pixels might still
    // end up being too large to fit into the memory allocated to our
    // app, so we have to dynamically calculate the size required based on
    // the total number of pixels as well.

    final float totalPixels = width * height;

    // Anything more than 2x the requested pixels we'll sample down further
    final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // For 8000x1000 with a request of 400x400, the ratios give 3. The cap of 320,000 pixels
        // then pushes it to 5, since 8,000,000 / 25 = 320,000.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }


}
