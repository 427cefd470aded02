/*
 * Looks up process names by pid by reading the first line of a per-process file. zzavz asks for
 * the process making the current Binder call. zzawa asks for this process and caches the answer in
 * Bk.
 */
package com.google.android.gms.common.util;

import android.os.Binder;
import android.util.Log;

import app.text.StringDecoder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class zzt {
    /**
     * Filled on the first zzawa call; a null result is not kept, so the lookup repeats until a
     * read succeeds.
     */
    private static String Bk = null;

    public static String zzavz() {
        // Binder.getCallingPid gives the pid of the process sending the current IPC call, or this
        // process's own pid outside one.
        return zzhc(Binder.getCallingPid());
    }

    public static String zzawa() {
        String myProcessName;

        if (Bk == null) {
            Bk = zzhc(android.os.Process.myPid());
        }
        myProcessName = Bk;
        return myProcessName;
    }

    // Reads the first line of the process's command line file for the given pid.
    private static String zzhc(int pid) {
        String processName = null;
        BufferedReader reader = null;
        try {
            // The path is built from two decoded pieces around the pid.
            reader = new BufferedReader(new FileReader(new StringBuilder(25)
                    .append(StringDecoder.decode("")).append(pid)
                    .append(StringDecoder.decode(""))
                    .toString()));
            processName = reader.readLine();
            if (processName != null) {
                // The name is trimmed; an empty file leaves it null.
                processName = processName.trim();
            }
        } catch (IOException e) {
            // Read errors are logged, and the method returns null rather than throwing.
            Log.e(StringDecoder.decode(""), e.getMessage(), e);
        } finally {
            // Closing in finally releases the reader on success and on failure, and a failed close
            // is only logged.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.w(StringDecoder.decode(""), e.getMessage(), e);
                }
            }
        }
        return processName;
    }
}
