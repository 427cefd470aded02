/*
 * Collects manifest problems for the host app and reports them together. Each check method looks
 * up a class by name with Class.forName and then asks PackageManager whether an Intent for it
 * resolves, or asks PermissionHelper about a given string. Every failure appends a Section whose
 * title and lines are built from format strings and, for activities and services, Hint blocks.
 * Checks never throw; they only grow the shared sections list, so callers run every check they
 * need and then call verify, which turns the whole list into one ValidationException.
 */
package com.bribetra.sdk.cache2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.bribetra.sdk.exception.validation.ValidationException;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.device.PermissionHelper;

import lombok.SneakyThrows;

import text.TextUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ManifestChecker {

    private Context context;
    private String tag;

    /**
     * Stays null if the package lookup in the constructor throws, because that exception is caught
     * and dropped.
     */
    public ApplicationInfo appInfo;
    /**
     * Public and shared by all check methods; nothing here removes entries, so verify reports
     * everything added since construction.
     */
    public List<Section> sections = new ArrayList<>();

    public ManifestChecker(String tag, Context context) {
        this.tag = tag;
        this.context = context;

        try {
            PackageManager packageManager = context.getPackageManager();
            // The flags ask for activities, meta-data and permissions in one lookup; appInfo is
            // filled here and not read again in this class.
            this.appInfo = packageManager.getApplicationInfo(
                context.getPackageName(),
                PackageManager.GET_ACTIVITIES |
                    PackageManager.GET_META_DATA |
                    PackageManager.GET_PERMISSIONS
            );
        } catch (Exception e) {
        }
    }

    /**
     * Flattens sections in insertion order, each title before its lines, every entry prefixed with
     * the same decoded string; two sections with one and three lines give 2 + 4 = 6 entries.
     */
    private List<String> collectLines() {
        List<String> result = new ArrayList<>();

        for (Section section : sections) {
            result.add(TextUtil.decode("") + section.title);

            for (String line : section.lines) {
                result.add(TextUtil.decode("") + line);
            }
        }

        return result;
    }

    /**
     * Returns a header line, then either one class line when hints is empty, or a different class
     * line followed by every hint's block and a closing line. Two hints of one item each give 1 +
     * 1 + 2×3 + 1 = 9 lines.
     */
    private static List<String> buildMessage(String className, List<Hint> hints) {
        List<String> result = new ArrayList<>();
        result.add(TextUtil.decode(""));
        if (hints.size() == 0) {
            result.add(String.format(
                Locale.US,
                TextUtil.decode(""),
                className
            ));
        } else {
            result.add(String.format(
                Locale.US,
                TextUtil.decode(""),
                className
            ));
            for (Hint hint : hints) {
                result.addAll(hint.toLines());
            }
            result.add(TextUtil.decode(""));
        }
        return result;
    }

    /**
     * Null or empty extras yield just the header and one class line. Otherwise it adds a second
     * header, a class line and one key/value line per entry in the map's iteration order, and only
     * the last entry gets a suffix picked by whether hints is empty.
     */
    private static List<String> buildMessageWithExtras(String className, Map<String, String> extras, List<Hint> hints) {
        List<String> result = new ArrayList<>();
        result.add(TextUtil.decode(""));

        if (extras == null || extras.isEmpty()) {
            result.add(String.format(
                Locale.US,
                TextUtil.decode(""),
                className
            ));
        } else {
            result.add(TextUtil.decode(""));
            result.add(String.format(
                Locale.US,
                TextUtil.decode(""),
                className
            ));

            for (Iterator<Map.Entry<String, String>> iterator = extras.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> entry = iterator.next();
                String line = String.format(
                    Locale.US,
                    TextUtil.decode(""),
                    entry.getKey(),
                    entry.getValue()
                );
                if (!iterator.hasNext()){
                    if (hints.size() == 0) {
                        line += TextUtil.decode("");
                    } else {
                        line += TextUtil.decode("");
                    }
                }
                result.add(line);
            }

            // Hint blocks and the closing line follow every non-empty extras map.
            if (hints.size() >= 0) {
                for (Hint hint : hints) {
                    result.addAll(hint.toLines());
                }
                result.add(TextUtil.decode(""));
            }
        }

        return result;
    }

    @SneakyThrows
    public final void verify() {
        if (!this.sections.isEmpty()) {
            throw new ValidationException(this.tag, this.collectLines());
        }
    }

    public final void checkPackage(String packageName) {
        // Adds a two-line section when PermissionHelper reports false for the given string;
        // nothing is added when it reports true.
        if(!PermissionHelper.hasPermission(this.context, packageName)) {
            Section pkgSection = new Section();
            pkgSection.setTitle(
                TextUtil.decode(""),
                packageName
            );
            pkgSection.addLine(TextUtil.decode(""), packageName);
            this.sections.add(pkgSection);
        }
    }

    public final void checkService(String className, List<Hint> hints) {
        Intent serviceIntent;
        try {
            // A class missing from the app's classpath gets its own section, and the method
            // returns before any PackageManager query.
            Class<?> serviceImplClass = Class.forName(className);
            serviceIntent = new Intent(this.context, serviceImplClass);
        } catch (ClassNotFoundException e) {
            Section section = new Section();
            section.setTitle(TextUtil.decode(""), className);
            section.addLine(TextUtil.decode(""), className);
            this.sections.add(section);
            return;
        }
        
        PackageManager packageManager = this.context.getPackageManager();
        // The intent names an explicit component; a null result means no declared service matches,
        // reported through buildMessage.
        ResolveInfo serviceInfo = packageManager.resolveService(serviceIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (serviceInfo == null) {
            Section section = new Section();
            section.setTitle(TextUtil.decode(""), className);
            section.addLines(buildMessage(className, hints));
            this.sections.add(section);
        }
    }

    public final void checkActivity(String className, Map<String, String> intentExtras) {
        // Delegates with an empty hint list, so a non-empty extras map still gets the suffix for
        // the no-hints case.
        this.checkActivityWithHints(className, intentExtras, Collections.<Hint>emptyList());
    }

    public final void checkActivityWithHints(String className, Map<String, String> intentExtras, List<Hint> hints) {
        Intent activityIntent;
        try {
            Class<?> activityImplClasss = Class.forName(className);
            activityIntent = new Intent(this.context, activityImplClasss);
        } catch (ClassNotFoundException e) {
            Section section = new Section();
            section.setTitle(TextUtil.decode(""), className);
            section.addLine(TextUtil.decode(""), className);
            this.sections.add(section);
            return;
        }

        PackageManager packageManager = this.context.getPackageManager();
        // Same pattern as checkService, but the report also lists the expected intent extras
        // through buildMessageWithExtras.
        ResolveInfo activityInfo = packageManager.resolveActivity(activityIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activityInfo == null) {
            Section section = new Section();
            section.setTitle(TextUtil.decode(""), className);
            section.addLines(buildMessageWithExtras(className, intentExtras, hints));
            this.sections.add(section);
        }
    }

    public final void checkServiceDefault(String className) {
        this.checkService(
            className,
            Collections.<Hint>emptyList()
        );
    }

    /**
     * One reported problem; title and lines are both formatted with Locale.US, so numbers render
     * the same whatever the device locale.
     */
    public static final class Section {
        String title;
        List<String> lines = new ArrayList<>();

        public final void setTitle(String format, Object... args) {
            this.title = String.format(Locale.US, format, args);
        }

        public final void addLines(Collection<String> lines) {
            this.lines.addAll(lines);
        }

        public final void addLine(String format, Object... args) {
            this.lines.add(String.format(Locale.US, format, args));
        }
    }

    /**
     * items is public and filled directly; extras can only be added through addExtra.
     */
    public static final class Hint {
        public List<String> items = new ArrayList<>();
        private List<String> extras = new ArrayList<>();

        /**
         * Yields an opening line, one formatted line per item, then one per extra, and a closing
         * line, so one item and one extra give 4 lines; unlike Section, these formats use the
         * default locale.
         */
        public final List<String> toLines() {
            List<String> result = new ArrayList<>();
            result.add(TextUtil.decode(""));
            for (String item : this.items) {
                result.add(String.format(TextUtil.decode(""), item));
            }
            for (String extra : this.extras) {
                result.add(String.format(TextUtil.decode(""), extra));
            }
            result.add(TextUtil.decode(""));
            return result;
        }

        public final void addExtra(String extra){
            this.extras.add(extra);
        }
    }

    /**
     * A problem of the manifest, with hints to fix it, written to the log.
     */
    public static final class ErrorMessage {
        private final List<String> lines = new ArrayList<>();

        /**
         * append and appendHint store lines the same way; only the call site tells them apart.
         */
        public final void append(String format, Object... args) {
            this.lines.add(String.format(Locale.US, format, args));
        }

        public final void appendHint(String format, Object... args) {
            this.lines.add(String.format(Locale.US, format, args));
        }

        public final void print(String title) {
            // String.valueOf turns a null title into the text null instead of failing.
            StringBuilder text = new StringBuilder(String.valueOf(title));
            for (String line : this.lines) {
                text.append('\n').append(line);
            }
            // All lines go out as one newline-joined error log entry.
            Logger.error(text.toString());
        }
    }
}
