/*
 * Reads the recording's path from the extras and fills the name field with its base name. Save
 * runs rename, which checks the text, builds the new path with the old extension, renames the file
 * on disk and then updates its media-store row. It then reopens RecordingsPlayer on the new path.
 * Any rejected name or failed rename shows a toast and leaves this screen open.
 */
package com.melvetia.twibibleofflineaudio;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

/**
 * Renames the recording RecordingsPlayer hands over (extras "filePath", "recordingPath", "file").
 * The extension stays; a media-store entry for the file follows the new name. Saving opens the
 * renamed recording in the player again; Cancel closes.
 */
public class EditRecording extends Activity {

    String filePath;
    String recordingPath;
    EditText nameField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_recording);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Intent intent = getIntent();
        filePath = intent.getStringExtra("filePath");
        recordingPath = intent.getStringExtra("recordingPath");
        nameField = (EditText) findViewById(R.id.recording_name);
        // Without "filePath" the field stays empty, and rename refuses to run.
        if (filePath != null)
            nameField.setText(baseName(new File(filePath).getName()));

        findViewById(R.id.save_rec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rename();
            }
        });
        findViewById(R.id.cancel_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The name without its extension: "Sermon.3gp" gives "Sermon". */
    static String baseName(String fileName) {
        // The name is cut at its last dot only when that dot is past the first character, so
        // "a.b.mp3" gives "a.b" and ".3gp" stays whole.
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    private void rename() {
        String newName = nameField.getText().toString().trim();
        // The slash is refused because new File(parent, name) would treat it as a subfolder.
        if (filePath == null || newName.equals("") || newName.contains("/")) {
            Toast.makeText(this, "Enter a name for the recording", Toast.LENGTH_SHORT).show();
            return;
        }
        File from = new File(filePath);
        String fileName = from.getName();
        // The extension is whatever follows the base name, so renaming "Sermon.3gp" to "Psalm 23"
        // gives "Psalm 23.3gp". A name with no dot gets no extension.
        File to = new File(from.getParentFile(), newName + fileName.substring(baseName(fileName).length()));
        // If the name is unchanged, the disk rename, the media-store update and the toast are all
        // skipped, but the player still reopens.
        if (!to.equals(from)) {
            if (to.exists()) {
                Toast.makeText(this, "A recording with this name exists", Toast.LENGTH_SHORT).show();
                return;
            }
            // renameTo reports failure by returning false rather than throwing, and the file keeps
            // its old name.
            if (!from.renameTo(to)) {
                Toast.makeText(this, "Could not rename the recording", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.TITLE, to.getName());
                values.put(MediaStore.Audio.Media.DATA, to.getAbsolutePath());
                // The row is found by the old absolute path. If no row matches, nothing changes. A
                // failure here is only logged, and the file rename still stands.
                getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
                        MediaStore.Audio.Media.DATA + "=?", new String[]{from.getAbsolutePath()});
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this, "Recording renamed", Toast.LENGTH_SHORT).show();
        }

        Intent intent = new Intent(this, RecordingsPlayer.class);
        intent.putExtra("filePath", to.getAbsolutePath());
        intent.putExtra("file", to.getName());
        intent.putExtra("recordingPath", recordingPath);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // This screen finishes, so Back from the player does not return to it.
        finish();
    }
}
