/*
 * Exercises FileUtils against Robolectric's storage: the root lies under external storage in
 * jtlm/<package>/ and names passed to getFile are relative to it, and without external storage the
 * root becomes the app's files directory. Copy, write, both append methods, copy between files and
 * recursive delete are checked on that root, and openPngResource is shown to return a complete PNG
 * stream for a file holding only a bare chunk.
 */
package com.evvavio.game.mandouyx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.td.utils.FileUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;

public class FilesTest extends AppTestBase {
	@Test
	public void rootDirCopyReadWriteAppendDelete() throws Exception {
		AppActivity game = startGame().get();
		// ROOT_DIR was reset to null before the test, so this call resolves the root again.
		String root = FileUtils.getRootDir();
		assertTrue(root.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()));
		assertTrue(root.endsWith("/jtlm/com.evvavio.game.mandouyx/"));

		File copy = FileUtils.copyAssetsFromFile(game, "bgup.jpg", new File(root, "res/bgup.jpg"));
		assertArrayEquals(FileUtils.getBytes(game.getAssets().open("bgup.jpg")), FileUtils.getBytes(copy));

		File note = FileUtils.getFile("notes/a.txt");
		FileUtils.createDestFolder(note.getParent());
		assertTrue(FileUtils.writeStringToFile(note, "第一行\n", "UTF-8"));
		// Both append methods add text at the end with no newline of their own: "第一行\n" then
		// "second" then "第三\n" gives the expected contents step by step.
		FileUtils.appendMethodB(note, "second");
		assertEquals("第一行\nsecond", new String(FileUtils.getBytes(note), "UTF-8"));
		FileUtils.appendMethodA(note, "第三\n");
		assertEquals("第一行\nsecond第三\n", new String(FileUtils.getBytes(note), "UTF-8"));
		FileUtils.copyFile(note.getPath(), root + "notes/b.txt");
		assertArrayEquals(FileUtils.getBytes(note), FileUtils.getBytes(FileUtils.getFile("notes/b.txt")));

		// deleteDir removes the root with its contents, including the res and notes folders
		// written above.
		assertTrue(FileUtils.deleteDir(new File(root)));
		assertFalse(new File(root).exists());
	}

	@Test
	public void withoutWritableExternalStorageTheRootIsTheFilesDir() {
		AppActivity game = startGame().get();
		// With the external storage directory deleted, getRootDir yields getFilesDir plus a
		// trailing slash and getFile resolves into that directory.
		assertTrue(FileUtils.deleteDir(Environment.getExternalStorageDirectory()));
		assertEquals(game.getFilesDir().getAbsolutePath() + "/", FileUtils.getRootDir());
		assertEquals(game.getFilesDir(), FileUtils.getFile("a.txt").getParentFile());
	}

	@Test
	public void pngWithoutHeaderIsRepaired() throws Exception {
		startGame();
		// Eight bytes: a chunk length of 13 and the IHDR chunk type, with no signature before
		// them.
		byte[] body = { 0, 0, 0, 13, 'I', 'H', 'D', 'R' };
		// ISO-8859-1 maps each byte to one char and back, so the bytes reach the file unchanged.
		FileUtils.writeStringToFile(FileUtils.getFile("bare.png"), new String(body, "ISO-8859-1"), "ISO-8859-1");
		InputStream png = FileUtils.openPngResource("bare.png");
		DataInputStream in = new DataInputStream(png);
		// The first eight bytes read back must be the standard PNG signature that the file itself
		// lacks.
		assertEquals(0x89504e47, in.readInt());
		assertEquals(0x0d0a1a0a, in.readInt());
		byte[] rest = FileUtils.getBytes(in);
		// Twelve bytes follow the body, laid out as a PNG chunk: a 4-byte length, then the 4-byte
		// type read at offset body.length + 4, then 4 bytes of CRC.
		assertEquals(body.length + 12, rest.length);
		assertEquals(0x49454e44, java.nio.ByteBuffer.wrap(rest, body.length + 4, 4).getInt());
	}
}
