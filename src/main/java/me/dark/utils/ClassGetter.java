/*
 * Finds class files directly under a package path and loads them; any failure is printed and the
 * classes found so far are returned.
 */
package me.dark.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarFile;

import org.bukkit.plugin.java.JavaPlugin;

public class ClassGetter {

	/**
	 * The classes of the package in the plugin's jar, or in its class folder when it runs from one,
	 * loaded with the plugin's class loader.
	 */
	public static ArrayList<Class<?>> getClassesForPackage(JavaPlugin plugin, String pkgname) {
		ArrayList<Class<?>> classes = new ArrayList<>();
		String path = pkgname.replace('.', '/');
		ArrayList<String> names = new ArrayList<>();
		try {
			File src = new File(plugin.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
			if (src.isDirectory()) {
				String[] files = new File(src, path).list();
				// list() gives null when the package folder is missing, and the null check turns
				// that into no names.
				for (int i = 0; files != null && i < files.length; i++) {
					names.add(path + "/" + files[i]);
				}
			} else {
				try (JarFile jar = new JarFile(src)) {
					for (Enumeration<?> e = jar.entries(); e.hasMoreElements();) {
						names.add(e.nextElement().toString());
					}
				}
			}
			for (String name : names) {
				// The last slash must end the package path, so classes in subpackages are skipped:
				// for me/dark/listener that slash sits at index 16.
				if (name.startsWith(path + "/") && name.lastIndexOf('/') == path.length() && name.endsWith(".class")) {
					// Dropping the six characters of .class gives the binary name; true runs each
					// class's static initializers on load.
					classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), true,
							plugin.getClass().getClassLoader()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return classes;
	}
}
