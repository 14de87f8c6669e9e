/*
 * Build entry point that generates JNI glue from the Java sources and writes Ant build scripts for
 * the gdx-opensl native library. Two Android targets share the same vorbis and native-audio
 * sources, header directories, linker libraries and preprocessor flags. They differ in compiler
 * prefix and suffix, build file name, and whether the master build file includes them.
 */
package com.badlogic.gdx.backends.opensl;

import com.badlogic.gdx.jnigen.AntScriptGenerator;
import com.badlogic.gdx.jnigen.BuildConfig;
import com.badlogic.gdx.jnigen.BuildTarget;
import com.badlogic.gdx.jnigen.NativeCodeGenerator;

import java.io.File;

public class OpenSLBuild {
	public static void main (String[] args) throws Exception {
		// Scans src with the local and core gdx bin directories on the classpath, writes generated
		// native code to jni, and leaves out SystemProperties.java.
		new NativeCodeGenerator().generate("src", "bin" + File.pathSeparator + "../../gdx/bin", "jni", new String[] { "**/*" }, new String[] { "**/SystemProperties.java" });

		String[] includes = new String[] { "vorbis", "native-audio" };
		String[] cpp = new String[] { "vorbis/*.c", "native-audio/*.c" };

		BuildTarget mp3 = BuildTarget.newDefaultTarget(BuildTarget.TargetOs.Android, false);
		mp3.compilerPrefix = "";
		mp3.compilerSuffix = ".cmd";
		mp3.buildFileName = "build-android32home.xml";
		mp3.excludeFromMasterBuildFile = false;
		mp3.headerDirs = includes;
		mp3.cIncludes = cpp;
		mp3.linkerFlags += " -lOpenSLES -llog -landroid";
		mp3.cFlags += " -DFIXED_POINT -D__ANDROID__ -DMPG123_NO_CONFIGURE -DOPT_GENERIC -DHAVE_STRERROR -DMPG123_NO_LARGENAME -DASMALIGN_BYTE";
		mp3.cppFlags += " -DFIXED_POINT -D__ANDROID__ -DMPG123_NO_CONFIGURE -DOPT_GENERIC -DHAVE_STRERROR -DMPG123_NO_LARGENAME -DASMALIGN_BYTE";
		// Extra Android.mk lines that add _ARM_ASSEM_ to the C and C++ flags only when building
		// for armeabi-v7a.
		mp3.androidAndroidMk = new String[] {"ifeq ($(TARGET_ARCH),armeabi-v7a)",
			"\tLOCAL_CFLAGS += -D_ARM_ASSEM_",
			"\tLOCAL_CPPFLAGS += -D_ARM_ASSEM_",
			"endif"};

		BuildTarget mp3NEON = BuildTarget.newDefaultTarget(BuildTarget.TargetOs.Android, false);
		// Left out of the master build file, unlike the other target.
		mp3NEON.excludeFromMasterBuildFile = true;
		mp3NEON.headerDirs = includes;
		mp3NEON.cIncludes = cpp;
		mp3NEON.linkerFlags += " -lOpenSLES -llog -landroid";
		mp3NEON.cFlags += " -DFIXED_POINT -D__ANDROID__ -DMPG123_NO_CONFIGURE -DOPT_GENERIC -DHAVE_STRERROR -DMPG123_NO_LARGENAME -DASMALIGN_BYTE";
		mp3NEON.cppFlags += " -DFIXED_POINT -D__ANDROID__ -DMPG123_NO_CONFIGURE -DOPT_GENERIC -DHAVE_STRERROR -DMPG123_NO_LARGENAME -DASMALIGN_BYTE";
		mp3NEON.androidAndroidMk = new String[] {"ifeq ($(TARGET_ARCH),armeabi-v7a)",
			"\tLOCAL_CFLAGS += -D_ARM_ASSEM_",
			"\tLOCAL_CPPFLAGS += -D_ARM_ASSEM_",
			"endif"};

		new AntScriptGenerator().generate(new BuildConfig("gdx-opensl"), new BuildTarget[] { mp3NEON, mp3 });
	}
}
