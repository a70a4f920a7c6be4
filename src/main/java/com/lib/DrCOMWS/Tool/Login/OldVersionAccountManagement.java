/*
 * Reads the account saved by an older layout from a text file at the external storage root, once,
 * when the object is built. The file is expected to hold a user name and password separated by a
 * semicolon. When the file is missing, unreadable or has no semicolon, both fields stay empty and
 * isHasUser returns false.
 */
package com.lib.DrCOMWS.Tool.Login;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class OldVersionAccountManagement {
    private final String DEFAULT_FILENAME = "drsetting.txt";
    private String username = "";
    private String password = "";

    public OldVersionAccountManagement() {
        this.Read();
    }

    public String getUsername() {
        return this.username;
    }

    public String getPassword() {
        return this.password;
    }

    public boolean isHasUser() {
        return !this.username.equals("");
    }

    private void Read() {
        try {
            File drfile = new File(Environment.getExternalStorageDirectory(), DEFAULT_FILENAME);
            BufferedReader bufreader = new BufferedReader(new FileReader(drfile));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            // Lines are joined without separators, so a name split across lines is read as one
            // string.
            while ((line = bufreader.readLine()) != null) {
                buffer.append(line);
            }
            bufreader.close();
            String account = buffer.toString();
            // For "alice;pw" the name is alice and the password is pw. For "alice;" the trailing
            // empty part is dropped by split, so the password becomes empty. Parts after the
            // second are ignored.
            if (account.indexOf(";") > -1) {
                String[] strings = account.split(";");
                if (strings.length > 1) {
                    this.username = strings[0];
                    this.password = strings[1];
                } else {
                    this.username = strings[0];
                    this.password = "";
                }
            }
        } catch (Exception e) {
            // Any read or parse error leaves both fields empty.
            e.printStackTrace();
        }
    }
}
