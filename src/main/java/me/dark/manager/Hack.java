/*
 * Serves as the base for each detection. The constructor registers the detection's config keys,
 * reads its message and alert limit, and, if enabled in the config, registers it as an event
 * listener and adds it to the static hacks list. Join and Main use that list to seed each hack's
 * per-player alert counts.
 */
package me.dark.manager;

import java.util.ArrayList;
import java.util.HashMap;

import me.dark.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public abstract class Hack implements Listener{
	private String name;
	private String msg;
	private int maxAlerts = 30;
	/**
	 * Maps each player to an integer count, starting at 0, set by Join and Main.onEnable.
	 */
	public HashMap<Player,Integer> alerts = new HashMap<Player,Integer>();
	
	// lista de todos os hacks ativados.
	public static ArrayList<Hack> hacks = new ArrayList<Hack>();

	public Hack(String nome, String mensagem) {
		name = nome;
		msg = mensagem;
		getConfig().addDefault("msg."+nome, msg);
		getConfig().addDefault(nome+".ativo", true);
		getConfig().addDefault(nome+".maxAlerts", 30);
		maxAlerts = getConfig().getInt(nome+".maxAlerts");
		msg = getConfig().getString("msg."+nome);
		// onAdd runs before the save, so defaults a subclass adds here are written too. Subclass
		// field initializers have not run yet at this point.
		onAdd();
		Main.getMain().saveConfig();
		// Disabled hacks are neither registered for events nor added to hacks, so they get no
		// per-player entries.
		if(getConfig().getBoolean(nome+".ativo")){
				
			Bukkit.getPluginManager().registerEvents(this, Main.getMain());
			hacks.add(this);
		}
	}
	public String toString(){
		return name;
	}
	
	public String getMsg(){
		return msg;
	}
	/**
	 * Fills both placeholders; for a player named abc and s "TALVEZ", "%player %probability"
	 * becomes "abc TALVEZ".
	 */
	public String getMsg(Player p,String s){
		return msg.replace("%player", p.getName()).replace("%probability", s);
	}
	public FileConfiguration getConfig(){
		return Main.getMain().getConfig();
	}
	public void onAdd(){}
	public int getMaxAlerts(){
		return maxAlerts;
	}
}
