/*
 * Drives a two-step image flow: a camera or gallery request launches a system activity, and the
 * matching handleCropResult overload, called from onActivityResult, sends the returned image to
 * the cropper activity. When the cropper reports back, the same handler returns the cropped
 * image's Uri as a string. The camera path writes into a cache file whose Uri is kept in the
 * static uriSrcField between request and result, so the camera branch of a result handler depends
 * on an earlier camera request in the same process. If cropping is cancelled or fails, the handler
 * deletes that cache file and resets the field; on success it returns before that cleanup. Each
 * step has an overload taking custom request codes, and the codes passed to the request and to the
 * result handler must match.
 */
package tv.torridex.recruit.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import timber.log.Timber;

import tv.torridex.recruit.AppApplication;

public class CropImageUtils {
    /**
     * Default request codes used by the overloads that take no codes. The result handlers test the
     * camera code first, then the gallery code, then the crop code, so if two of these are equal
     * the earlier branch always wins.
     */
    public static final int REQUEST_CODE_CAMERA    = 0X0B;
    public static final int REQUEST_CODE_GALLERY   = 0X16;
    /**
     * Holds the file Uri of the pending camera capture from handleCameraRequest until a result
     * handler passes it to the cropper or clears it. Because it is static, every caller shares it,
     * so only one capture can be pending at a time.
     */
    private static final ObservableField<Uri> uriSrcField = new ObservableField<>();

    /**
     * activity 自定义相机请求（startActivityForResult），可以使用handleCropResult 处理图片截取
     * @param activity
     */
    public static void handleCameraRequest(Activity activity, int REQUEST_CODE_CAMERA) {
        // The camera app writes its photo into this file. The plain file Uri is stored before
        // branching, so the result handler always has the file form, whichever Uri form is handed
        // to the camera.
        File imgFile =
                ResourceUtils.getCacheFile(activity);
        uriSrcField.set(Uri.fromFile(imgFile));
        if(Build.VERSION.SDK_INT>23) {
            Uri uri = FileProvider.getUriForFile(activity, AppApplication.getAppContext().getPackageName() + ".fileprovider", imgFile);//通过FileProvider创建一个content类型的Uri
            Intent imageCaptureIntent = new Intent();
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageCaptureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(imageCaptureIntent, REQUEST_CODE_CAMERA);
        }else {
            // On API 23 and below the camera app receives the raw file Uri directly.
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
            activity.startActivityForResult(imageCaptureIntent, REQUEST_CODE_CAMERA);
        }
    }

    public static void handleCameraRequest(Activity activity) {
        // Uses the default camera code, so the result must go to a handleDefaultCropResult
        // overload.
        handleCameraRequest(activity,REQUEST_CODE_CAMERA);
    }

    /**
     * activity 自定义相册请求（startActivityForResult），可以使用handleCropResult 处理图片截取
     * @param activity
     */
    public static void handleGalleryRequest(Activity activity, int REQUEST_CODE_GALLERY) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        activity.startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
    }

    public static void handleGalleryRequest(Activity activity) {
        handleGalleryRequest(activity,REQUEST_CODE_GALLERY);
    }

    /**
     * 处理activity on result 重写方法，直接返回输出Uri
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     * @param REQUEST_CODE_CAMERA
     * @param REQUEST_CODE_GALLERY
     * @return 如果截取成功返回裁剪后图片地址，否则返回null
     */
    public static String handleCropResult(Activity activity, int requestCode, int resultCode, Intent data,int aspectX, int aspectY,int REQUEST_CODE_CAMERA,int REQUEST_CODE_GALLERY) {
        // First pass for a camera result: the photo is in the file remembered in uriSrcField, and
        // it opens in the cropper with a guideline grid and a fixed ratio. For example, aspectX 1
        // and aspectY 1 gives a square frame, and 16 and 9 gives a wide one. The cropper later
        // reports with CROP_IMAGE_ACTIVITY_REQUEST_CODE, so this handler runs a second time; this
        // pass returns null.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            CropImage.activity(uriSrcField.get())
                    .setGuidelines(CropImageView.Guidelines.ON) //设置网格
                    .setAspectRatio(aspectX, aspectY) //裁剪图片的长宽比
                    .start(activity);
        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            // For a gallery result, the image Uri comes from the result Intent rather than from
            // uriSrcField.
            CropImage.activity(data.getData())
                    .setGuidelines(CropImageView.Guidelines.ON) //设置网格
                    .setAspectRatio(aspectX, aspectY) //裁剪图片的长宽比
                    .start(activity);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Second pass: the cropper's own result. RESULT_OK yields the cropped image Uri as a
            // string, and this is the only path that returns non-null.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri(); //获取裁剪后图片的Uri路径

                return resultUri.toString();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is only printed, then control falls through to the cleanup and
                // returns null.
                result.getError().printStackTrace(); //获取图片裁剪过程中的异常
            }
            //清理相机缓存
            Uri tfUri = uriSrcField.get();
            // On cancel or error, the camera cache file is deleted if a capture was pending, and
            // the field is cleared so the next cycle starts empty.
            if (tfUri != null) ResourceUtils.clearCacheFile(tfUri.toString());
            uriSrcField.set(null);
        }
        // Any other request code, or a camera or gallery request that was not RESULT_OK, leaves
        // uriSrcField as it is and returns null.
        return null;
    }

    /**
     * 使用默认请求码，需要传递 aspectX, aspectY参数
     * 处理activity on result 重写方法，直接返回输出Uri
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     * @return 返回裁剪结果
     */
    public static String handleDefaultCropResult(Activity activity, int requestCode, int resultCode, Intent data, int aspectX, int aspectY) {
        // Passes the default codes so it pairs with the request overloads that take no code.
        return handleCropResult(activity,requestCode,resultCode,data,aspectX,aspectY, REQUEST_CODE_CAMERA, REQUEST_CODE_GALLERY);
    }

    /**
     * 处理activity on result 重写方法，直接返回输出Uri
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     * @param REQUEST_CODE_CAMERA
     * @param REQUEST_CODE_GALLERY
     * @return 返回裁剪结果
     */
    public static String handleCropResult(Activity activity, int requestCode, int resultCode, Intent data, int REQUEST_CODE_CAMERA, int REQUEST_CODE_GALLERY) {
        // Same two-pass flow as the ratio overload, but without setAspectRatio, so the crop frame
        // can take any proportions.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            CropImage.activity(uriSrcField.get())
                    .setGuidelines(CropImageView.Guidelines.ON) //设置网格
                    .start(activity);
        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            CropImage.activity(data.getData())
                    .setGuidelines(CropImageView.Guidelines.ON) //设置网格
                    .start(activity);

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri(); //获取裁剪后图片的Uri路径

                return resultUri.toString();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError().printStackTrace(); //获取图片裁剪过程中的异常
            }
            //清理相机缓存
            Uri tfUri = uriSrcField.get();
            if (tfUri != null) ResourceUtils.clearCacheFile(tfUri.toString());
            uriSrcField.set(null);
        }
        return null;
    }

    /**
     * 使用默认请求码
     * 处理activity on result 重写方法，直接返回输出Uri
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     * @return 返回裁剪结果
     */
    public static String handleDefaultCropResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Default codes, with a free crop ratio.
        return handleCropResult(activity,requestCode,resultCode,data,REQUEST_CODE_CAMERA, REQUEST_CODE_GALLERY);
    }

    /**
     * fragment 自定义相机请求（startActivityForResult），可以使用handleCropResult 处理图片截取
     * @param fragment
     */
    public static void handleCameraRequest(@NonNull Fragment fragment, int REQUEST_CODE_CAMERA) {
        Context context = fragment.getContext();
        // A fragment that is not attached to a context returns without launching anything or
        // touching uriSrcField.
        if (context == null) return;
        File imgFile =
                ResourceUtils.getCacheFile(context);
        uriSrcField.set(Uri.fromFile(imgFile));
        if(Build.VERSION.SDK_INT>23) {
            // Logs the package name whose ".fileprovider" authority is used on the next line.
            Timber.d(AppApplication.getAppContext().getPackageName());
            Uri uri = FileProvider.getUriForFile(context, AppApplication.getAppContext().getPackageName() + ".fileprovider", imgFile);//通过FileProvider创建一个content类型的Uri
            Intent imageCaptureIntent = new Intent();
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageCaptureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Launching through the fragment delivers the result to the fragment's
            // onActivityResult instead of the activity's.
            fragment.startActivityForResult(imageCaptureIntent, REQUEST_CODE_CAMERA);
        }else {
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
            fragment.startActivityForResult(imageCaptureIntent, REQUEST_CODE_CAMERA);
        }
    }

    public static void handleCameraRequest(Fragment fragment) {
        handleCameraRequest(fragment,REQUEST_CODE_CAMERA);
    }

    /**
     * fragment 自定义相册请求（startActivityForResult），可以使用handleCropResult 处理图片截取
     * @param fragment
     */
    public static void handleGalleryRequest(Fragment fragment, int REQUEST_CODE_GALLERY) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        // Started through the fragment, so the picked image comes back to the fragment's result
        // handler.
        fragment.startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
    }

    public static void handleGalleryRequest(Fragment fragment) {
        handleGalleryRequest(fragment,REQUEST_CODE_GALLERY);
    }

    /**
     * 处理fragment on result 重写方法，直接返回输出Uri
     * @param fragment
     * @param requestCode
     * @param resultCode
     * @param data
     * @param REQUEST_CODE_CAMERA
     * @param REQUEST_CODE_GALLERY
     * @return 返回裁剪结果
     */
    public static String handleCropResult(Fragment fragment, int requestCode, int resultCode, Intent data, int aspectX, int aspectY, int REQUEST_CODE_CAMERA, int REQUEST_CODE_GALLERY) {
        Context context = fragment.getContext();
        // A detached fragment gets null without any cropper being started or any cleanup being
        // done.
        if (context == null) return null;
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // start(context, fragment) makes the cropper report back to this fragment, so the
            // second pass also arrives through the fragment's onActivityResult.
            CropImage.activity(uriSrcField.get())
                    .setGuidelines(CropImageView.Guidelines.ON) //设置网格
                    .setAspectRatio(aspectX, aspectY) //裁剪图片的长宽比
                    .start(context, fragment);
        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            CropImage.activity(data.getData())
                    .setGuidelines(CropImageView.Guidelines.ON) //设置网格
                    .setAspectRatio(aspectX, aspectY) //裁剪图片的长宽比
                    .start(context, fragment);

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri(); //获取裁剪后图片的Uri路径

                // Only a successful crop returns a value; the cache file is kept in this case.
                return resultUri.toString();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError().printStackTrace(); //获取图片裁剪过程中的异常
            }
            //清理相机缓存
            Uri tfUri = uriSrcField.get();
            // Cancel or error: delete the pending camera file and reset the shared field.
            if (tfUri != null) ResourceUtils.clearCacheFile(tfUri.toString());
            uriSrcField.set(null);
        }
        return null;
    }

    /**
     * 使用默认请求码，需要传递 aspectX, aspectY参数
     * 处理fragment on result 重写方法，直接返回输出Uri
     * @param fragment
     * @param requestCode
     * @param resultCode
     * @param data
     * @return 返回裁剪结果
     */
    public static String handleDefaultCropResult(Fragment fragment, int requestCode, int resultCode, Intent data,int aspectX, int aspectY) {
        // Default codes with a fixed aspect ratio, for fragments.
        return handleCropResult(fragment,requestCode,resultCode,data,aspectX,aspectY,REQUEST_CODE_CAMERA, REQUEST_CODE_GALLERY);
    }

    /**
     * 处理fragment on result 重写方法，直接返回输出Uri
     * @param fragment
     * @param requestCode
     * @param resultCode
     * @param data
     * @param REQUEST_CODE_CAMERA
     * @param REQUEST_CODE_GALLERY
     * @return 返回裁剪结果
     */
    public static String handleCropResult(Fragment fragment, int requestCode, int resultCode, Intent data, int REQUEST_CODE_CAMERA, int REQUEST_CODE_GALLERY) {
        Context context = fragment.getContext();
        if (context == null) return null;
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // Same as the fragment ratio overload, minus the fixed aspect ratio.
            CropImage.activity(uriSrcField.get())
                    .setGuidelines(CropImageView.Guidelines.ON) //设置网格
                    .start(context, fragment);
        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            CropImage.activity(data.getData())
                    .setGuidelines(CropImageView.Guidelines.ON) //设置网格
                    .start(context, fragment);

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri(); //获取裁剪后图片的Uri路径

                return resultUri.toString();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError().printStackTrace(); //获取图片裁剪过程中的异常
            }
            //清理相机缓存
            Uri tfUri = uriSrcField.get();
            if (tfUri != null) ResourceUtils.clearCacheFile(tfUri.toString());
            uriSrcField.set(null);
        }
        return null;
    }

    /**
     * 使用默认请求码
     * 处理fragment on result 重写方法，直接返回输出Uri
     * @param fragment
     * @param requestCode
     * @param resultCode
     * @param data
     * @return 返回裁剪结果
     */
    public static String handleDefaultCropResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Default codes with a free crop ratio, for fragments.
        return handleCropResult(fragment,requestCode,resultCode,data,REQUEST_CODE_CAMERA, REQUEST_CODE_GALLERY);
    }

    /**
     * 摄像头是否可用
     * @return true 可用， false, 不可用
     */
    public static boolean cameraIsCanUse(){
        // Checks the camera by actually opening it and writing its own parameters back to it. Any
        // exception from opening or configuring marks it unusable.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }

        // Release is tried whatever the outcome of the check, so the camera is not left held. A
        // failure while releasing is printed and does not change the returned answer.
        try {
            if(mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  canUse;
    }

}
