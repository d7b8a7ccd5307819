/*
 * Tests ReflectUtil, FileUtils and AppUtil against JDK classes, the Robolectric app's files
 * directory and its manifest. The file cases build on each other in one work directory, and the
 * orientation case changes the device qualifiers last.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.util.FileUtils;

import com.util.reflect.ReflectUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reflection, files and the app's own facts. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reflectionCallsStaticAndObjectMethodsAndBuildsInstances() throws Exception {
        // The Class form takes types, arguments and then a default; the name form takes the
        // default before the types and passes the arguments as varargs.
        assertEquals(42, ReflectUtil.invokeStaticMethod(Integer.class, "parseInt", new Class[] {String.class}, new Object[] {"42"}, null));
        assertEquals(7, ReflectUtil.invokeStaticMethod("java.lang.Integer", "parseInt", null, new Class[] {String.class}, "7"));
        // Calls substring(1) on hello, which gives ello.
        assertEquals("ello", ReflectUtil.invokeObjectMethod(String.class, "hello", "substring", new Class[] {int.class}, new Object[] {1}, null));
        assertEquals("x", ReflectUtil.newInstance(StringBuilder.class, new Class[] {String.class}, new Object[] {"x"}).toString());
        // Integer has no no-argument constructor, so the failed build gives null.
        assertNull(ReflectUtil.newInstance(Integer.class));
    }

    @Test
    public void reflectionGivesTheDefaultForASkippedCallOrANullResult() throws Exception {
        // With the flag true and no argument for the one parameter type, the default comes back
        // instead of a result.
        assertEquals("default", ReflectUtil.invokeMethod(Integer.class, null, null, "parseInt",
                new Class[] {String.class}, new Object[] {}, true, "default"));
        // getProperty returns null for an unset property, and that null is replaced by the
        // default.
        assertEquals("default", ReflectUtil.invokeStaticMethod("java.lang.System", "getProperty", "default",
                new Class[] {String.class}, "no.such.property"));
    }

    @Test
    public void classCacheKeysOnNameLoaderAndInit() throws Exception {
        // The cache key joins the class name, the loader and the init flag, so a repeat lookup
        // adds at most one entry.
        ClassLoader loader = getClass().getClassLoader();
        int before = ReflectUtil.RefClassMap.size();
        assertSame(String.class, ReflectUtil.ReflectClass(loader, false, "java.lang.String"));
        assertSame(String.class, ReflectUtil.ReflectClass(loader, false, "java.lang.String"));
        assertEquals(before + 1, ReflectUtil.RefClassMap.size());

        ReflectUtil.ReflectClass key = new ReflectUtil.ReflectClass("a", loader, true);
        ReflectUtil.ReflectClass same = new ReflectUtil.ReflectClass("a", loader, true);
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        // A different init flag or a different loader makes an unequal key.
        assertNotEquals(key, new ReflectUtil.ReflectClass("a", loader, false));
        assertNotEquals(key, new ReflectUtil.ReflectClass("a", new ClassLoader() {}, true));
    }

    @Test
    public void filesAreCopiedMovedAndDeleted() throws Exception {
        File dir = new File(app.getFilesDir(), "work");
        File from = new File(dir, "a.txt");
        // The work directory does not exist yet, so creating it is part of what the write must do.
        assertTrue(FileUtils.writeStringToFile(from.getPath(), "text", false));
        assertTrue(FileUtils.copyFile(from.getPath(), dir + "/b.txt"));
        assertEquals("text", FileUtils.readFileToString(dir + "/b.txt"));
        new File(dir, "sub").mkdirs();
        FileUtils.moveFile(dir + "/b.txt", dir + "/sub/c.txt");
        assertFalse(new File(dir, "b.txt").exists());
        assertEquals("text", FileUtils.readFileToString(dir + "/sub/c.txt"));
        // The missing directory makes the copy fail, so the source is not deleted.
        FileUtils.moveFile(from.getPath(), dir + "/missing/c.txt");
        assertTrue("a move that cannot copy keeps its source", from.exists());
        assertTrue(FileUtils.matchesExtension(dir.getPath(), "txt"));
        assertTrue(FileUtils.deleteRecursively(new File(dir, "sub")));
        assertFalse(new File(dir, "sub").exists());
        assertTrue(FileUtils.deleteFolder(dir.getPath()));
        assertFalse(dir.exists());
        // Deleting a folder that is already gone returns false.
        assertFalse(FileUtils.deleteFolder(dir.getPath()));
    }

    @Test
    public void pathsGiveTheirExtensionAndParent() {
        // Only the last path segment is searched: c.tar.gz gives gz, and the dot in a.b does not
        // count.
        assertEquals("gz", FileUtils.getFileExtension("a/c.tar.gz"));
        assertEquals("", FileUtils.getFileExtension("a.b/c"));
        assertEquals("a/b", FileUtils.getParentPath("a/b/c.txt"));
        // A path with no slash has an empty parent.
        assertEquals("", FileUtils.getParentPath("c.txt"));
    }

    @Test
    public void objectsAreSavedAndLoaded() {
        String path = app.getFilesDir() + "/cache/list.bin";
        ArrayList<String> list = new ArrayList<>(List.of("a", "b"));
        assertTrue(FileUtils.saveObject(list, path));
        assertEquals(list, FileUtils.loadObject(path));
        // A plain Object cannot be serialised, so saving it fails; loading a missing file gives
        // null.
        assertFalse(FileUtils.saveObject(new Object(), path));
        assertNull(FileUtils.loadObject(path + ".missing"));
    }

    @Test
    public void appKnowsItsProcessNameAndOrientation() {
        // Robolectric runs in the main process, and the name and meta-data come from the test
        // manifest.
        assertTrue(AppUtil.isMainProcess(app));
        assertEquals("Pay SDK Game", AppUtil.getAppName(app));
        assertEquals("anzhiSampleKey", AppUtil.getMetaData(app, "anzhi_app_key"));
        assertFalse(AppUtil.isScreenOriatationLandscape(app));
        // Adding the land qualifier turns the reported orientation to landscape.
        RuntimeEnvironment.setQualifiers("+land");
        assertTrue(AppUtil.isScreenOriatationLandscape(app));
    }
}
