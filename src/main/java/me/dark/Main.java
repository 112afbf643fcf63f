/*
 * Loads the plugin's configuration, caches its values in static fields, and wires up the detection
 * classes, listeners and commands when the plugin is enabled. onEnable first sets pl, then adds
 * defaults, saves them and reads them back. After that it builds every Hack subclass found in
 * me.dark.manager.hacks, registers the Fly and Join listeners and the two commands, and seeds the
 * alert state for players already online. Several classes read and change the shared static state:
 * the alerts list, the banTask map and Hack.hacks. tempBan announces a ban to staff and schedules
 * a console ban command that /cancelban can still drop.
 */
package me.dark;

import java.util.ArrayList;
import java.util.HashMap;

import me.dark.cmd.CancelBan;
import me.dark.cmd.Silent;
import me.dark.listener.Fly;
import me.dark.listener.Join;
import me.dark.manager.Hack;
import me.dark.utils.ClassGetter;
import me.dark.utils.DarkUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Main extends JavaPlugin {
	/**
	 * Set at the start of onEnable, so getMain returns null until then. Hack constructors call
	 * getMain, which is why pl must be set before regHacks runs.
	 */
	public static Main pl;
	
	/**
	 * These static values are only fallbacks; onEnable overwrites each one from the config file.
	 */
	public static Boolean tempban = false;
	public static String color 		= "§4";
	public static String perm_recive = "darkantihax.recive";
	public static String perm_silent = "darkantihax.silent";
	public static String perm_cancel = "darkantihax.cancel";
	public static String cmd_tempban = "tempban %player 1 day Banido pelo AntiCheat";
	
	public static String msg_tempban;
	public static String msg_tempbanCancelled;
	public static String msg_notask;
	public static String msg_recebendo;
	public static String msg_naorecebendo;
	
	
	//probabilidades
	public static String probability_1 = "TALVEZ";
	public static String probability_2 = "PROVAVELMENTE";
	public static String probability_3 = "DEFINITIVAMENTE";
	

	// lista de quem recebe os alertas.
	public static ArrayList<Player> alerts = new ArrayList<>();
	public void onEnable() {
		pl = this;
		
		//Config
		getConfig().addDefault("options.tempban", false);
		getConfig().addDefault("options.tempbancmd","tempban %player 1 day Banido pelo AntiCheat");
		getConfig().addDefault("options.prefix","&4");
		
		// permissoes
		getConfig().addDefault("perms.recive","darkantihax.recive");
		getConfig().addDefault("perms.silent","darkantihax.silent");
		getConfig().addDefault("perms.cancelBan", "darkantihax.cancel");
		
	
		// msg de probabilidade
		getConfig().addDefault("probability.1", "TALVEZ");
		getConfig().addDefault("probability.2", "PROVAVELMENTE");
		getConfig().addDefault("probability.3", "DEFINITIVAMENTE");
		
		
		//msg do tempban
		getConfig().addDefault("msg.tempban", "O jogador %player vai ser temporariamente banido em 30 segundos. Use /cancelBan %player para cancelar!");
		getConfig().addDefault("msg.tempbanCancelled", "TempBan cancelado!");
		getConfig().addDefault("msg.taskNotFound", "Task para esse jogador n\u00e3o encontrada!");
		
		// msg silent
		getConfig().addDefault("msg.receiving", "Agora voc\u00ea est\u00e1 recebendo alertas!");
		getConfig().addDefault("msg.notReceiving", "Agora voc\u00ea n\u00e3o est\u00e1 recebendo mais alertas!");
		
		
		// grava os valores padrao que faltam no arquivo
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// msg silent
		msg_notask = getConfig().getString("msg.taskNotFound");
		msg_recebendo = getConfig().getString("msg.receiving");
		msg_naorecebendo = getConfig().getString("msg.notReceiving");
		
		
		// msg tempban
		msg_tempban = getConfig().getString("msg.tempban");
		msg_tempbanCancelled = getConfig().getString("msg.tempbanCancelled");
		
		
		cmd_tempban = getConfig().getString("options.tempbancmd");
		//options
		tempban = getConfig().getBoolean("options.tempban");
		
		//perms
		perm_recive = getConfig().getString("perms.recive");
		perm_silent = getConfig().getString("perms.silent");
		perm_cancel = getConfig().getString("perms.cancelBan");
		
		// options
		
		color = getConfig().getString("options.prefix").replace("&", "§");
		probability_1 = getConfig().getString("probability.1");
		probability_2 = getConfig().getString("probability.2");
		probability_3 = getConfig().getString("probability.3");
		
		// This must run before the online-player loop, because that loop walks Hack.hacks, which
		// the Hack constructors fill.
		regHacks("me.dark.manager.hacks");
		
		regL(new Fly());
		regL(new Join());
		
		regCmd(new CancelBan(),"cancelban");
		regCmd(new Silent(),"silent");
		
		
		// registrar players
		for(Player p : Bukkit.getOnlinePlayers()){
			if(p.hasPermission(perm_recive)){
				alerts.add(p);
			}
			for(Hack h : Hack.hacks){
				h.alerts.put(p, 0);
			}
		}
		
		
	}
	
	/**
	 * Holds pending tempbans keyed by player. An entry is removed when its task runs or when
	 * cancel is called on it.
	 */
	public static HashMap<Player,BukkitTask> banTask = new HashMap<Player,BukkitTask>();
	
	/**
	 * Sends staff the tempban notice with %player filled in, then schedules the ban command and
	 * stores the task under the player.
	 */
	public static void tempBan(final Player p){
		DarkUtils.sendStaffMsg(Main.color + msg_tempban.replace("%player", p.getName()));
		final BukkitTask task =new BukkitRunnable() {
            @Override
            public synchronized void cancel() throws IllegalStateException {
               banTask.remove(p);
            }
            @Override
            public void run() {
            	banTask.remove(p);
            	Bukkit.dispatchCommand(DarkUtils.getConsole(), cmd_tempban.replace("%player", p.getName()));
            }
        }.runTaskLater(Main.getMain(), 600);
		
		banTask.put(p, task);
	}
	
	/**
	 * Instantiating a class is enough, because the Hack constructor registers itself. A failing
	 * class prints its stack trace and the loop moves on to the next one.
	 */
	public void regHacks(String packageName){
		  for(final Class<?> h : ClassGetter.getClassesForPackage(this, packageName)) {
		   if(Hack.class.isAssignableFrom(h)) {
		    try {
		    	h.newInstance();
		    } catch(Exception e) {
		     e.printStackTrace();
		    }
		   }
		  }
	}
	/**
	 * Reflectively creates and registers each Listener class in the package. Each needs a
	 * no-argument constructor, and failures are only printed.
	 */
	public void registrarListenersEmPackage(String packageName) {
		  for(final Class<?> listenerClass : ClassGetter.getClassesForPackage(this, packageName)) {
		   if(Listener.class.isAssignableFrom(listenerClass)) {
		    try {
		    	final Listener listener = (Listener) listenerClass.newInstance();

		    	regL(listener);
		    } catch(Exception e) {
		     e.printStackTrace();
		    }
		   }
		  }
		 }
	  public void regL(Listener l){
		  	Bukkit.getPluginManager().registerEvents(l, this);
			// Class.toString gives "class me.dark...", so removing "class" leaves just the
			// qualified name for the console log.
			getServer().getConsoleSender().sendMessage("§3§l[!]§b Lendo classe"+l.getClass().toString().replace("class", "")+"!");
	  }

	  public void regCmd(CommandExecutor classe, String comando){
		  	// getCommand returns null for a command that is not declared in plugin.yml, so that
		  	// case is only logged.
		  	if (getCommand(comando) != null) {
				getCommand(comando).setExecutor(classe);
				getServer().getConsoleSender().sendMessage("§3§l[!]§b O comando /" + comando
						+ " foi registrado");
			} else {
				getServer().getConsoleSender().sendMessage(
						"§4§l[!]§4 O comando /" + comando + " retornou em null");
			}

	  }
	public static Main getMain(){
		return pl;
	}
}
