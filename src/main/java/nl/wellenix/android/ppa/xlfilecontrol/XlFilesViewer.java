/*
 * Builds Android views, entirely in code, that list the folders and files of one folder, and opens
 * a downloaded file in another app. getFilesView lays out an optional header document, a folder
 * section and a file section inside a scroll view, using addDownloadAllButtonToScrollview and
 * addXlFilesToScrollview for the rows. It also remembers the listed items in
 * _filesFromCurrentFolder, which the download-all button later hands to XlFileManager. Row clicks
 * go to the single registered XlFileClickListener, so the listener registered last receives every
 * click. addSingleFileToLayout instead queries a folder through XlFileManager, adds the row for
 * one file code when the answer arrives, and handles its own clicks by downloading the file and
 * opening it through openFile.
 */
package nl.wellenix.android.ppa.xlfilecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.xldocuments.XlDocumentUIManager;
import nl.wellenix.android.ppa.xlfilecontrol.XlFile.FileType;

/**
 * The only state kept between calls is the latest listing and the click listener; each
 * getFilesView call builds fresh views.
 */
public class XlFilesViewer {

    private Context _context;
    private Activity _activity;
    private XlDocumentUIManager _xlDocumentUIManager;
    private XlFileManager _xlFileManager;
    /**
     * Pixel multiplier for dp sizes; for example, 16 * _density gives a 32 px margin when the
     * density rounds to 2.
     */
    private int _density;
    /**
     * Every item passed to the most recent getFilesView call, folders included, in the given
     * order; the download-all button reads it at click time, so a later getFilesView call changes
     * what an earlier button downloads.
     */
    private Vector<XlFile> _filesFromCurrentFolder;
    /**
     * Single receiver for row clicks; while it is null, taps on rows do nothing.
     */
    private XlFileClickListener _xlFileClickListener;

    /**
     * Views and intents are built with the application context; the activity is only passed to the
     * document manager and used for toasts.
     */
    public XlFilesViewer(Activity activity, XlDocumentUIManager documentUIManager, XlFileManager xlFileManager) {
        _activity = activity;
        _xlDocumentUIManager = documentUIManager;
        _context = activity.getApplicationContext();
        _xlFileManager = xlFileManager;
        // Rounded to a whole number, so density 1.5 becomes 2 and 2.75 becomes 3, and every
        // "_density * n" size below uses that whole number.
        _density = Math.round(Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Accepts any object and casts it. An object that is not an XlFileClickListener raises a
     * ClassCastException that names the object, while null passes the cast and clears the listener
     * just as unregisterFileClickListener does.
     */
    public void registerFileClickListener(Object listener) {
        try {
            _xlFileClickListener = (XlFileClickListener) listener;
        } catch (ClassCastException e) {
            throw new ClassCastException(listener.toString()
                    + " must implement XlFileClickListener");
        }
    }

    public void unregisterFileClickListener() {
        _xlFileClickListener = null;
    }


    /**
     * Returns a new scroll view; when xlFiles is null or empty it shows only the no-files message
     * and skips the header document. headerDocumentId must not be null because isEmpty is called
     * on it, and an empty id leaves out the header and its divider.
     */
    public ScrollView getFilesView(ArrayList<XlFile> xlFiles, String headerDocumentId) {
        ArrayList<XlFile> folders = new ArrayList<>();
        ArrayList<XlFile> files = new ArrayList<>();
        // Replaced on every call, so it only ever reflects the latest listing.
        _filesFromCurrentFolder = new Vector<>();
        ScrollView scrollView = new ScrollView(_context);
        // Fill viewport stretches the inner layout to at least the visible height even when the
        // list is short.
        scrollView.setFillViewport(true);
        // Giving the scroll view an id lets Android save and restore its scroll position.
        scrollView.setId(getUniqueViewId());
        LinearLayout rootLayout = new LinearLayout(_context);
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(rootLayoutParams);
        scrollView.addView(rootLayout);

        if (xlFiles == null || xlFiles.size() == 0) {
            showNoFilesAvailable(rootLayout);
        } else {
            for (XlFile file : xlFiles) {
                _filesFromCurrentFolder.add(file);
            }
            // Splits items by type so folders and files appear in separate sections; an item of
            // any other type is not shown but stays in _filesFromCurrentFolder.
            for (XlFile xlFile : xlFiles) {
                if (xlFile.getFileType().equals(FileType.Folder)) {
                    folders.add(xlFile);
                }
                if (xlFile.getFileType().equals(FileType.File)) {
                    files.add(xlFile);
                }
            }
            if (xlFiles == null) {
                scrollView = new ScrollView(_context);
            } else {
                if (!headerDocumentId.isEmpty()) {
                    // A failure while building the header document is printed and ignored, and the
                    // divider below is still added.
                    try {
                        _xlDocumentUIManager.createDocumentLayout(rootLayout, _activity, headerDocumentId, "", 16, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A 1 dp grey divider with 8 dp above and below separates the header document
                    // from the sections.
                    View line = new View(_context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, _density * 1);
                    layoutParams.setMargins(0, _density * 8, 0, _density * 8);
                    line.setLayoutParams(layoutParams);
                    line.setBackgroundColor(Color.parseColor("#ababab"));
                    rootLayout.addView(line);
                }
                // Folder section: a heading, one row per folder, then a separating line; the
                // section is skipped when there are no folders.
                if (folders.size() > 0) {
                    TextView fileName = new TextView(_context);
                    fileName.setTextColor(Color.parseColor("#a3a3a3"));
                    LinearLayout.LayoutParams fileItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    fileItemParams.setMargins(_density * 16, _density * 4, _density * 16, 0);
                    fileName.setLayoutParams(fileItemParams);
                    fileName.setText("Mappen");
                    fileName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    fileName.setEllipsize(TextUtils.TruncateAt.END);
                    rootLayout.addView(fileName);
                    addXlFilesToScrollview(folders, rootLayout, false);

//Create a line between files and folders
                    View bottomLine = new View(_context);
                    bottomLine.setBackgroundColor(Color.parseColor("#b4b4b4"));
                    LinearLayout.LayoutParams bottomLineparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1 * _density);
                    bottomLineparams.setMargins(0, 8 * _density, 0, 8 * _density);
                    bottomLine.setLayoutParams(bottomLineparams);
                    rootLayout.addView(bottomLine);
                }
                // File section: a heading, then the download-all button (only if some file lacks a
                // local copy), the file rows and a closing line.
                if (files.size() > 0) {
                    TextView fileName = new TextView(_context);
                    fileName.setTextColor(Color.parseColor("#a3a3a3"));
                    LinearLayout.LayoutParams fileItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    fileItemParams.setMargins(_density * 16, _density * 8, _density * 16, 0);
                    fileName.setLayoutParams(fileItemParams);
                    fileName.setText("Bestanden");
                    fileName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    fileName.setEllipsize(TextUtils.TruncateAt.END);
                    rootLayout.addView(fileName);
                    addDownloadAllButtonToScrollview(files, rootLayout);
                    // closureLine is false, so each row gets only its own top line and the
                    // section's closing line follows instead.
                    addXlFilesToScrollview(files, rootLayout, false);

//Close the file list with a line
                    View bottomLine = new View(_context);
                    bottomLine.setBackgroundColor(Color.parseColor("#b4b4b4"));
                    LinearLayout.LayoutParams bottomLineparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1 * _density);
                    bottomLineparams.setMargins(0, 8 * _density, 0, 8 * _density);
                    bottomLine.setLayoutParams(bottomLineparams);
                    rootLayout.addView(bottomLine);
                }
            }
        }
        return scrollView;
    }

    /**
     * Adds the row for one file asynchronously: nothing is added until XlFileManager answers the
     * query for FolderId, and nothing at all if no file there has the code FileId. The local
     * loader registers itself both as update listener with the manager and as this viewer's click
     * listener, replacing any click listener set before.
     */
    public void addSingleFileToLayout(final LinearLayout layout, final String FileId, final String FolderId) {
        // Local class bound to layout, FileId and FolderId; one instance per call serves both the
        // manager callbacks and the row clicks.
        class getFile implements XlFileManagerUpdateListener, XlFileClickListener {

            /**
             * Both listeners are registered before QueryFiles, because an answer reported back
             * synchronously would otherwise be missed.
             */
            public void start() {
                _xlFileManager.registerFileUpdateListener(this);
                registerFileClickListener(this);
                _xlFileManager.QueryFiles(FolderId);
            }

            @Override
            public void onFileRead() {

            }

            @Override
            public void onFileDownloaded(boolean isDownloaded, XlFile xlFile) {
                // Undoes what onFileItemClicked hid: the spinner goes away and the file icon
                // returns, whatever the outcome.
                if (xlFile.getProgressBar() != null) {
                    xlFile.getProgressBar().setVisibility(View.GONE);
                }
                if (xlFile.getFileIcon() != null) {
                    xlFile.getFileIcon().setVisibility(View.VISIBLE);
                }
                // On success the file at getFilePath is opened in an outside app, and an
                // IOException is only printed. On failure the download badge comes back so the
                // user can tap again, and a short toast reports the failure.
                if (isDownloaded) {
                    try {
                        openFile(_context, new File(xlFile.getFilePath()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (xlFile.getDownloadIcon() != null) {
                        xlFile.getDownloadIcon().setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(_activity, R.string.download_file_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onQueryFilesReady(ArrayList<XlFile> xlFiles, String currentFolderId) {
                // Every item whose code equals FileId gets its own row with a closing line, so
                // duplicate codes give duplicate rows.
                for (XlFile xlFile : xlFiles) {
                    if (xlFile.getFileCode().equals(FileId)) {
                        ArrayList<XlFile> filesToAdd = new ArrayList<>();
                        filesToAdd.add(xlFile);
                        addXlFilesToScrollview(filesToAdd, layout, true);
                    }
                }
            }

            @Override
            public void onFileItemClicked(XlFile fileItem) {
                // Download the file first when it has no local path
                if (fileItem.getFilePath().isEmpty()) {
                    if (fileItem.getProgressBar() != null) {
                        fileItem.getProgressBar().setVisibility(View.VISIBLE);
                    }
                    if (fileItem.getDownloadIcon() != null) {
                        fileItem.getDownloadIcon().setVisibility(View.GONE);
                    }
                    if (fileItem.getFileIcon() != null) {
                        fileItem.getFileIcon().setVisibility(View.GONE);
                    }
                    // The spinner is shown and the icons are hidden before the download starts;
                    // onFileDownloaded reverses this when the manager reports back.
                    _xlFileManager.downloadFile(fileItem, null, false);
                } else {
                    // A file that already has a local path skips the manager and goes straight to
                    // the success branch, which opens it.
                    this.onFileDownloaded(true, fileItem);
                }
            }
        }
        getFile fileLoader = new getFile();
        fileLoader.start();
    }


    /**
     * Shown in place of both sections when the listing is null or empty.
     */
    private void showNoFilesAvailable(LinearLayout rootLayout) {
        TextView nofilesAvailable = new TextView(_context);
        nofilesAvailable.setTextColor(Color.parseColor("#a3a3a3"));
        LinearLayout.LayoutParams fileItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fileItemParams.setMargins(_density * 16, _density * 8, _density * 16, 0);
        nofilesAvailable.setLayoutParams(fileItemParams);
        nofilesAvailable.setText("Er zijn momenteel geen bestanden");
        nofilesAvailable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        rootLayout.addView(nofilesAvailable);
    }

    /**
     * Adds the download-all button only when at least one file has no local copy. For a file with
     * a null path, the manager's local lookup is checked instead; an empty path counts as not
     * downloaded, so files with paths "" and a stored path give needsToDownload 1 and the button
     * appears.
     */
    private void addDownloadAllButtonToScrollview(ArrayList<XlFile> xlFiles, final LinearLayout rootLayout) {
        int density = Math.round(Resources.getSystem().getDisplayMetrics().density);
        int needsToDownload = 0;
        // Check how many files needs to be downloaded
        for (XlFile file : xlFiles) {
            // The looked-up object is used only for this count; the list keeps the original item.
            if (file.getFilePath() == null) {
                file = _xlFileManager.getLocalFile(file);
            }
            if (file.getFilePath().isEmpty()) {
                needsToDownload++;
            }
        }

        if (needsToDownload > 0) {
            final LinearLayout downloadAllFiles = new LinearLayout(_context);
            LinearLayout.LayoutParams downloadFilesParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            downloadAllFiles.setPadding(density * 16, density * 16, density * 16, 0);
            downloadAllFiles.setOrientation(LinearLayout.HORIZONTAL);
            downloadAllFiles.setLayoutParams(downloadFilesParams);
            // Tapping hides the button at once and passes _filesFromCurrentFolder, which holds
            // every item of the latest listing including folders, to downloadAllFiles.
            downloadAllFiles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadAllFiles.setVisibility(View.GONE);
                    _xlFileManager.downloadAllFiles(_filesFromCurrentFolder);
                }
            });

            ImageView fileIcon = new ImageView(_context);
            fileIcon.setImageResource(R.drawable.icon_download_all);
            downloadAllFiles.addView(fileIcon);

            TextView textView = new TextView(_context);
            textView.setText("Download alle bestanden in deze map");
            textView.setTextColor(Color.parseColor("#1c88fe"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setPadding(4 * density, 2 * density, 0, 0);
            downloadAllFiles.addView(textView);

            rootLayout.addView(downloadAllFiles);
        }
    }


    /**
     * Appends one clickable row per item to rootLayout. Each row is a vertical layout: a top
     * separator, then a horizontal strip with a grey icon box and a text column, and a bottom
     * separator when closureLine is true. The icon, download badge and progress bar are stored on
     * the item objects so that the click and download callbacks can change their visibility later.
     */
    private void addXlFilesToScrollview(ArrayList<XlFile> xlFiles, LinearLayout rootLayout, boolean closureLine) {
        XlFile localFile;
        // The same rounded value as _density, read again here.
        int density = Math.round(Resources.getSystem().getDisplayMetrics().density);
        for (final XlFile file : xlFiles) {
            LinearLayout fileItem = new LinearLayout(_context);
            fileItem.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams fileItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fileItem.setLayoutParams(fileItemParams);
            // The listener field is read at click time, not when the row is built, so each click
            // goes to whatever listener is registered then; exceptions it throws are printed so
            // they do not propagate out of the tap.
            fileItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (_xlFileClickListener != null) {
                        try {
                            _xlFileClickListener.onFileItemClicked(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Create a line within the fileItem to seperate between two files.
            View topLine = new View(_context);
            topLine.setBackgroundColor(Color.parseColor("#b4b4b4"));
            LinearLayout.LayoutParams topLineparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1 * density);
            topLineparams.setMargins(0, 16 * density, 0, 16 * density);
            topLine.setLayoutParams(topLineparams);
            fileItem.addView(topLine);

            LinearLayout items = new LinearLayout(_context);
            items.setOrientation(LinearLayout.HORIZONTAL);
            items.setPadding(16 * density, 0, 16 * density, 0);
            LinearLayout.LayoutParams fileItemsparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            items.setLayoutParams(fileItemsparams);
            items.setGravity(4);
            fileItem.addView(items);


            RelativeLayout fileIconSquare = new RelativeLayout(_context);
            fileIconSquare.setClipToPadding(false);
            fileIconSquare.setBackgroundColor(Color.parseColor("#eeeeee"));
            // Fixed 85 by 50 dp box; at density 2 that is 170 by 100 px.
            LinearLayout.LayoutParams fileIconSquareParams = new LinearLayout.LayoutParams(85 * density, 50 * density);
            fileIconSquare.setGravity(Gravity.CENTER);
            fileIconSquare.setLayoutParams(fileIconSquareParams);
            items.addView(fileIconSquare);

            ImageView fileIcon = new ImageView(_context);
            fileIcon.setAdjustViewBounds(true);
            int Image = getCorrectIcon(file.getFileType(), file.getFileName());
            _context.getResources().getDrawable(Image).getMinimumWidth();
            int resourceHeight = _context.getResources().getDrawable(Image).getMinimumHeight();
            // ratio scales the drawable's minimum height to 40, so the height below works out to
            // about 40 * density. For example, a 96 px drawable gives a ratio of 0.4167, and 96 *
            // 0.4167 * 2 ≈ 80 px, truncated by the int cast. The icon is therefore about 40 by 40
            // dp whatever the drawable's shape.
            double ratio = 40.0 / resourceHeight;
            fileIcon.setImageResource(Image);
            file.setFileIcon(fileIcon);
            LinearLayout.LayoutParams fileIconParams = new LinearLayout.LayoutParams(density * (40), (int) (resourceHeight * ratio * density));
            fileIcon.setLayoutParams(fileIconParams);
            fileIconSquare.addView(fileIcon);


            LinearLayout textItems = new LinearLayout(_context);
            LinearLayout.LayoutParams textItemsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textItemsParams.setMargins(density * 16, 0, density * 16, 0);
            textItems.setLayoutParams(textItemsParams);
            textItems.setGravity(8388628);
            textItems.setOrientation(LinearLayout.VERTICAL);
            items.addView(textItems);

            TextView fileName = new TextView(_context);
            LinearLayout.LayoutParams fileNameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fileName.setLayoutParams(fileNameParams);
            fileName.setTextColor(Color.parseColor("#333333"));
            fileName.setText(file.getFileName());
            fileName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            fileName.setSingleLine();
            fileName.setEllipsize(TextUtils.TruncateAt.END);
            fileName.setLines(1);
            textItems.addView(fileName);

            // Size, date, download badge and progress bar are added only for files; folder rows
            // show just the name.
            if (file.getFileType() == FileType.File) {
                TextView size = new TextView(_context);
                size.setTextColor(Color.parseColor("#999999"));
                size.setText("Bestandsgrootte: " + getCorrectFileSizeString(file.getFileSize()));
                size.setEllipsize(TextUtils.TruncateAt.END);
                size.setLines(1);
                textItems.addView(size);

                // Gives day-month-year with a two-digit day and month, in the default locale.
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");

                TextView modDate = new TextView(_context);
                modDate.setTextColor(Color.parseColor("#999999"));
                modDate.setText("Laatste wijziging: " + simpleDateFormat.format(file.getFileCreationTime()));
                modDate.setEllipsize(TextUtils.TruncateAt.END);
                modDate.setLines(1);
                textItems.addView(modDate);

                // An item without a path is replaced by the manager's local lookup, and the badge
                // and progress bar below are attached to that looked-up object; an item that
                // already has a path gets them itself.
                if (file.getFilePath() == null) {
                    localFile = _xlFileManager.getLocalFile(file);
                } else {
                    localFile = file;
                }


                // An empty path means there is no local copy, so a badge is laid over the icon
                // box; the translation offsets are raw pixels and are not scaled by density.
                if (localFile.getFilePath().isEmpty()) {
                    ImageView downloadIcon = new ImageView(_context);
                    downloadIcon.setTranslationX(-22);
                    downloadIcon.setTranslationY(-10);
                    downloadIcon.setImageResource(R.drawable.icon_file_must_download);
                    fileIconSquare.addView(downloadIcon);
                    localFile.setDownloadIcon(downloadIcon);
                }

                // Every file row gets a hidden small spinner in the icon box, which
                // onFileItemClicked shows while the download runs.
                ProgressBar progressBar = new ProgressBar(_context, null, android.R.attr.progressBarStyleSmall);
                progressBar.setVisibility(View.GONE);
                fileIconSquare.addView(progressBar);
                localFile.setProgressBar(progressBar);
            }
            // Only addSingleFileToLayout passes true; section rows rely on the section's closing
            // line instead.
            if (closureLine) {
//Close the scrollView with a line.
                View bottomLine = new View(_context);
                bottomLine.setBackgroundColor(Color.parseColor("#b4b4b4"));
                LinearLayout.LayoutParams closureLineparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1 * density);
                closureLineparams.setMargins(0, 16 * density, 0, 16 * density);
                bottomLine.setLayoutParams(closureLineparams);
                fileItem.addView(bottomLine);
            }
            rootLayout.addView(fileItem);
        }
    }

    /**
     * Returns the drawable id to show for an item, and folders always get icon_folder. For other
     * items the name is split on dots and the second piece is matched by substring against the
     * names of all R.drawable fields found by reflection, with the first match in field order
     * winning. For "report.pdf" the piece is "pdf", and for "a.b.pdf" it is "b". A name without a
     * dot skips the loop and gets icon_blank, as does a piece that no drawable name contains; an
     * IllegalAccessException returns 0.
     */
    public int getCorrectIcon(XlFile.FileType fileType, String fileName) {
        if (fileType != FileType.Folder) {
            R.drawable r = new R.drawable();
            Class<R.drawable> res = R.drawable.class;
            Field[] field = res.getDeclaredFields();
            String[] splitString = fileName.split("\\.");
            // Look for a drawable whose name contains the file extension
            for (int i = 0; i < field.length && splitString.length > 1; i++) {
                if (field[i].getName().contains(splitString[1])) {
                    try {
                        return field[i].getInt(r);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        return 0;
                    }
                }
            }
            return R.drawable.icon_blank;
        } else {
            return R.drawable.icon_folder;
        }
    }

    /**
     * Above 1048576 bytes (1 MiB) it shows megabytes with two decimals, otherwise whole kilobytes
     * rounded down. For example, 2621440 gives "2.50 Mb" with the default locale's decimal
     * separator, exactly 1048576 gives "1024 Kb", and 1023 gives "0 Kb".
     */
    private String getCorrectFileSizeString(long size) {
        String correctSize;
        if (size > 1048576) {
            correctSize = String.format("%.2f", ((double) size / 1048576)) + " Mb";
        } else {
            long kb = size / 1024;
            correctSize = kb + " Kb";
        }
        return correctSize;
    }

    /**
     * Shared by all instances, starts at 1, and is used only before API 17.
     */
    static AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * From API 17 the platform's View.generateViewId supplies the id; below that, the loop here
     * produces ids the same way.
     */
    private int getUniqueViewId() {
        int id;
        if (Build.VERSION.SDK_INT < 17) {
            // Claims the current counter value with compare-and-set and retries if another thread
            // moved the counter first; past 0x00FFFFFF the counter wraps to 1, so ids stay between
            // 1 and 0x00FFFFFF.
            for (; ; ) {
                id = sNextGeneratedId.get();
                int newValue = id + 1;

                if (newValue > 0x00FFFFFF) newValue = 1;
                if (sNextGeneratedId.compareAndSet(id, newValue)) {
                    break;
                }
            }
        } else {
            id = View.generateViewId();
        }
        return id;
    }


    /**
     * Starts an ACTION_VIEW intent for a local file, with a MIME type picked from its path.
     * Matching is by substring anywhere in the path and the first matching branch wins. So
     * "slides.pptx" matches ".ppt", "clip.mpeg" is video, "song.mp3" is typed audio/x-wav and
     * "photo.png" image/jpeg, and a folder name containing ".pdf" would type any file inside it as
     * a PDF.
     */
    public void openFile(Context context, File url) throws IOException {
        // Create URI
        File file = url;
        Uri uri = Uri.fromFile(file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Check what kind of file you are trying to open, by comparing the url with extensions.
        // When the if condition is matched, the intent (mime) type is set,
        // so Android knows what application to use to open the file
        if (url.toString().contains(".doc") || url.toString().contains(".docx")) {
            // Word document
            intent.setDataAndType(uri, "application/msword");
        } else if (url.toString().contains(".pdf")) {
            // PDF file
            intent.setDataAndType(uri, "application/pdf");
        } else if (url.toString().contains(".ppt") || url.toString().contains(".pptx")) {
            // Powerpoint file
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (url.toString().contains(".xls") || url.toString().contains(".xlsx")) {
            // Excel file
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (url.toString().contains(".zip") || url.toString().contains(".rar")) {
            // ZIP or RAR archive
            intent.setDataAndType(uri, url.toString().contains(".zip") ? "application/zip" : "application/x-rar-compressed");
        } else if (url.toString().contains(".rtf")) {
            // RTF file
            intent.setDataAndType(uri, "application/rtf");
        } else if (url.toString().contains(".wav") || url.toString().contains(".mp3")) {
            // WAV audio file
            intent.setDataAndType(uri, "audio/x-wav");
        } else if (url.toString().contains(".gif")) {
            // GIF file
            intent.setDataAndType(uri, "image/gif");
        } else if (url.toString().contains(".jpg") || url.toString().contains(".jpeg") || url.toString().contains(".png")) {
            // JPG file
            intent.setDataAndType(uri, "image/jpeg");
        } else if (url.toString().contains(".txt")) {
            // Text file
            intent.setDataAndType(uri, "text/plain");
        } else if (url.toString().contains(".3gp") || url.toString().contains(".mpg") ||
                url.toString().contains(".mpeg") || url.toString().contains(".mpe") || url.toString().contains(".mp4") || url.toString().contains(".avi")) {
            // Video files
            intent.setDataAndType(uri, "video/*");
        } else {
            // Fallback for every path that matched none of the extensions above.
            intent.setDataAndType(uri, "*/*");
        }

        // Here the intent is triggered/launched.

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The new-task flag is required because this viewer's own call passes the application
        // context, and Android only starts an activity from a non-activity context in a new task;
        // if no app can handle the type, startActivity throws.
        context.startActivity(intent);
    }


}
