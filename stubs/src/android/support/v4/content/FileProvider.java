// Stand-in for the Android support library's FileProvider: maps a file under one of the roots named in the
// provider's android.support.FILE_PROVIDER_PATHS xml to content://<authority>/<name>/<relative path>.
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class FileProvider extends ContentProvider
{
    public static Uri getUriForFile(Context context, String authority, File file)
    {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        try (XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS"))
        {
            String path = file.getCanonicalPath();
            while (parser.next() != XmlResourceParser.END_DOCUMENT)
            {
                if (parser.getEventType() != XmlResourceParser.START_TAG)
                    continue;
                File base = rootOf(context, parser.getName());
                if (base == null)
                    continue;
                String root = new File(base, parser.getAttributeValue(null, "path")).getCanonicalPath();
                if (path.startsWith(root + "/"))
                    return Uri.parse("content://" + authority + "/" + Uri.encode(parser.getAttributeValue(null, "name")) + "/" + Uri.encode(path.substring(root.length() + 1), "/"));
            }
        }
        catch (IOException | org.xmlpull.v1.XmlPullParserException e)
        {
            throw new IllegalArgumentException("Failed to read " + authority + " paths", e);
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + file);
    }

    private static File rootOf(Context context, String tag)
    {
        switch (tag)
        {
            case "files-path": return context.getFilesDir();
            case "cache-path": return context.getCacheDir();
            case "external-path": return android.os.Environment.getExternalStorageDirectory();
            case "external-files-path": return context.getExternalFilesDir(null);
            default: return null;
        }
    }

    @Override
    public boolean onCreate()
    {
        return true;
    }

    /**
     * query and getType give null here; the library's FileProvider answers with the file's display
     * name and size, and with a MIME type taken from its extension.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    /**
     * insert gives null and update gives 0 here, where the library's FileProvider throws
     * UnsupportedOperationException for both.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
