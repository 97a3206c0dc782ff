/*
 * Runs a server plugin whose /fi command lets operators create, change and delete named item-spawn
 * settings, and which calls CoolTime.run on a timer. onEnable writes the default config, loads
 * settings through Data, registers the RemoveItem listener and starts the repeating task.
 * onCommand picks a branch by argument count and then by the first argument, checks each number,
 * calls a Data mutator and then calls Data.load again before replying. Each reply is in Korean
 * when getPlayerLanguage returns "ko_kr" and in English otherwise; whether that language comes
 * from the config or the player's locale depends on the server build string read by getVersion.
 */
package com.taltania;

import com.taltania.gui.RemoveItem;
import com.taltania.settings.Data;
import com.taltania.spawn.CoolTime;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin
{
	@Override
	public void onEnable()
	{
		// Writes the bundled config.yml only when no config file exists yet, and runs before
		// Data.load so the first load has a file to read.
		saveDefaultConfig();
		Data.load();

		// The same RemoveItem class also supplies the GUI that the removeitem subcommand opens.
		Bukkit.getPluginManager().registerEvents(new RemoveItem(), this);

		// With a delay of 0 and a period of 1, CoolTime.run first runs on the next scheduler pass
		// and then once every server tick until the plugin is disabled.
		new BukkitRunnable()
		{
			@Override
			public void run()
			{
				CoolTime.run();
			}			
		}.runTaskTimer(this, 0, 1);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Any other command name falls through to return true with no reply.
		if (command.getName().equalsIgnoreCase("fi"))
		{
			// Senders that are not players, such as the console, get no reply at all.
			if (sender instanceof Player)
			{
				Player player = (Player) sender;
				if(player.isOp())
				{
					// With no arguments the command lists its subcommands instead of failing.
					if(args.length==0)
					{
						if (getPlayerLanguage(player).equals("ko_kr"))
						{
							player.sendMessage("/fi create §7[설정이름] [아이템 스폰 쿨타임(초)]");
							player.sendMessage("/fi cooltime §7[설정이름] [아이템 스폰 쿨타임(초)]");
							player.sendMessage("/fi delete §7[설정이름]");
							player.sendMessage("/fi additem §7[설정이름] [백분율(ex: 100)]");
							player.sendMessage("/fi removeitem §7[설정이름]");
							player.sendMessage("/fi addloc §7[설정이름] [최소갯수] [최대갯수] [스폰 범위(m)]");
							player.sendMessage("/fi reload");
						}
						else
						{
							player.sendMessage("/fi create §7[settingsname] [ItemSpawnCoolTime(s)]");
							player.sendMessage("/fi cooltime §7[settingsname] [ItemSpawnCoolTime(s)]");
							player.sendMessage("/fi delete §7[settingsname]");
							player.sendMessage("/fi additem §7[settingsname] [percent(ex: 100)]");
							player.sendMessage("/fi removeitem §7[settingsname]");
							player.sendMessage("/fi addloc §7[settingsname] [minSpawnAmount] [maxSpawnAmount] [spawnRadius(m)]");
							player.sendMessage("/fi reload");
						}						
					}
					else if(args.length==1)
					{
						// Matched with equals, so only lowercase "reload" is accepted here, while
						// the other subcommands use equalsIgnoreCase.
						if(args[0].equals("reload"))
						{
							// reloadConfig re-reads the file from disk first, so Data.load and the
							// language lookup see the edited values.
							reloadConfig();
							Data.load();
							if (getPlayerLanguage(player).equals("ko_kr"))
							{
								player.sendMessage("§a리로드 완료");
							}
							else
							{
								player.sendMessage("§aReload complete");
							}
						}
						else if (getPlayerLanguage(player).equals("ko_kr"))
						{
							player.sendMessage("§c올바른 양식에 맞게 쓰십시오");
						}
						else
						{
							player.sendMessage("§cplease fill out the correct form");
						}
					}					
					else if(args.length==2)
					{			
						if(args[0].equalsIgnoreCase("delete"))
						{	
							// Data.load runs only when SettingsDelete returns true; on false
							// nothing is reloaded.
							if (Data.SettingsDelete(args[1]))
							{
								Data.load();
								if (getPlayerLanguage(player).equals("ko_kr"))
								{
									player.sendMessage("§a" + args[1] + "라는 설정을 삭제하였습니다");
								}
								else
								{
									player.sendMessage("§a" + args[1] + " has been deleted");
								}
							}
							else
							{
								if (getPlayerLanguage(player).equals("ko_kr"))
								{
									player.sendMessage("§c삭제할수 없습니다");
								}
								else
								{
									player.sendMessage("§cCannot be deleted");
								}
							}
						}
						else if(args[0].equalsIgnoreCase("removeitem"))
						{
							// Checked before getSettings so the GUI is only opened for a name Data
							// reports as existing.
							if(Data.isSettings(args[1]))
							{
								RemoveItem.GUI(player, Data.getSettings(args[1]));
							}
							else 
							{
								if (getPlayerLanguage(player).equals("ko_kr"))
								{
									player.sendMessage("§c해당 설정은 존재하지 않습니다");
								}
								else
								{
									player.sendMessage("§cThere is no corresponding configuration file");
								}
							}
						}
						else 
						{
							if (getPlayerLanguage(player).equals("ko_kr"))
							{
								player.sendMessage("§c올바른 양식에 맞게 쓰십시오");
							}
							else
							{
								player.sendMessage("§cplease fill out the correct form");
							}
						}
					} 
					else if(args.length==3)
					{
						if (args[0].equalsIgnoreCase("create"))
						{
							Integer cooltime = null;
							try
							{
								// parseInt accepts only whole numbers, so "1.5" or "10s" hits the
								// catch, leaves cooltime null and skips every later check.
								cooltime = Integer.parseInt(args[2]);
							}
							catch(NumberFormatException e)
							{
							   if (getPlayerLanguage(player).equals("ko_kr"))
							   {
								   player.sendMessage("§c[아이템 스폰 쿨타임(초)]: 숫자가 아닙니다");
							   }
							   else
							   {
								   player.sendMessage("§c[ItemSpawnCoolTime(s)]: Not a number");
							   }							   
							}	
							if(cooltime != null)
							{
								// Zero and negative values are rejected, e.g. "0" replies "0
								// cannot be used"; 2147483648 does not fit an int and is reported
								// as not a number.
								if(cooltime > 0)
								{
								  // create refuses an existing name; setItemSpawnCoolTime is the
								  // same call cooltime uses, so here it is what brings the new
								  // setting into being.
								  if(!Data.isSettings(args[1]))
								  {
									  Data.setItemSpawnCoolTime(args[1], cooltime);
									  Data.load();
									  if (getPlayerLanguage(player).equals("ko_kr"))
									  {
										  player.sendMessage("§a" + args[1] + "라는 설정을 생성하였습니다");
									  }
									  else
									  {
										  player.sendMessage("§acreated " + args[1]);
									  }	
								  }
								  else
								  {
									  if (getPlayerLanguage(player).equals("ko_kr"))
									  {
										  player.sendMessage("§c이미 해당 설정이 존재합니다");
									  }
									  else
									  {
										  player.sendMessage("§cAlready existsd");
									  }	
								  }
								}
								else 
								{
									if (getPlayerLanguage(player).equals("ko_kr"))
									{
										player.sendMessage("§c" + cooltime + "라는 값은 사용할 수 없습니다");	
									}
									else
									{
										player.sendMessage("§c" + cooltime + " cannot be used");	
									}
								}	
							}
						}
						else if (args[0].equalsIgnoreCase("cooltime"))
						{
							Integer cooltime = null;
							try
							{
								cooltime = Integer.parseInt(args[2]);
							}
							catch(NumberFormatException e)
							{
							   if (getPlayerLanguage(player).equals("ko_kr"))
							   {
								   player.sendMessage("§c[아이템 스폰 쿨타임(초)]: 숫자가 아닙니다");
							   }
							   else
							   {
								   player.sendMessage("§c[ItemSpawnCoolTime(s)]: Not a number");
							   }							   
							}
							if(cooltime != null)
							{
								// cooltime changes an existing setting only; create makes new ones.
								if(!Data.isSettings(args[1]))
								{
									if (getPlayerLanguage(player).equals("ko_kr"))
									{
										player.sendMessage("§c해당 설정은 존재하지 않습니다");
									}
									else
									{
										player.sendMessage("§cThere is no corresponding configuration file");
									}
								}
								else if(cooltime > 0)
								{
									Data.setItemSpawnCoolTime(args[1], cooltime);
									Data.load();
									if (getPlayerLanguage(player).equals("ko_kr"))
									{
										player.sendMessage("§a해당 설정의 아이템 스폰 쿨타임을 " + cooltime + "초로 설정하였습니다");
									}
									else
									{
										player.sendMessage("§aset CoolTime " + cooltime + "s");	
									}
								}
								else 
								{
									if (getPlayerLanguage(player).equals("ko_kr"))
									{
										player.sendMessage("§c" + cooltime + "라는 값은 사용할 수 없습니다");
									}
									else
									{
										player.sendMessage("§c" + cooltime + " cannot be used");
									}
								}	
							}
						}	
						else if (args[0].equalsIgnoreCase("additem"))
						{
							Float percent = null;
							try
							{
								// parseFloat also accepts "NaN" and "Infinity"; NaN fails the > 0
								// test and Infinity fails the <= 100 test, so both end as "cannot
								// be used".
								percent = Float.parseFloat(args[2]);
							}
							catch(NumberFormatException e)
							{
							   if (getPlayerLanguage(player).equals("ko_kr"))
							   {
								   player.sendMessage("§c[백분율(ex: 100)]: 숫자가 아닙니다");
							   }
							   else
							   {
								   player.sendMessage("§c[percent(ex: 100)]: Not a float");
							   }							   
							}
							if(percent != null)
							{
								// The accepted range is greater than 0 up to and including 100:
								// 0.5 and 100 pass, 0 and 100.1 are refused.
								if(percent > 0)
								{
									if(percent <= 100)
									{
										// The held item is checked before the setting name, so an
										// empty hand gets the empty-hand reply even when the name
										// does not exist.
										if(player.getInventory().getItemInHand().getType() != Material.AIR)
										{
											if(Data.isSettings(args[1]))
											{
												// The item stack in the main hand is passed as held;
												// what Data stores from it is decided there.
												Data.addFarmingItem(args[1], player.getInventory().getItemInHand(), percent);
												Data.load();
												if (getPlayerLanguage(player).equals("ko_kr"))
												{
												   player.sendMessage("§a" + percent + "%로 스폰되는 아이템을 추가하였습니다");
												}
												else
												{
												   player.sendMessage("§aadd Item " + percent + "%");
												}												
											}
											else
											{
												if (getPlayerLanguage(player).equals("ko_kr"))
												{
												   player.sendMessage("§c해당 설정이 존재하지 않습니다");
												}
												else
												{
												   player.sendMessage("§cThere is no corresponding configuration file");
												}		
											}
										}
										else
										{
											if (getPlayerLanguage(player).equals("ko_kr"))
											{
											   player.sendMessage("§c당신의 손에 아무것도 없습니다 추가할 아이템을 들고 시도하십시오");
											}
											else
											{
											   player.sendMessage("§cNothing in your hand");
											}	
										}
									}
									else 
									{
										if (getPlayerLanguage(player).equals("ko_kr"))
										{
										   player.sendMessage("§c" + percent + "라는 값은 사용할 수 없습니다");
										}
										else
										{
										   player.sendMessage("§c" + percent + " cannot be used");
										}
									}
								}
								else 
								{
									if (getPlayerLanguage(player).equals("ko_kr"))
									{
									   player.sendMessage("§c" + percent + "라는 값은 사용할 수 없습니다");
									}
									else
									{
									   player.sendMessage("§c" + percent + " cannot be used");
									}
								}	
							}
						}
						else
						{
							if (getPlayerLanguage(player).equals("ko_kr"))
							{
								player.sendMessage("§c올바른 양식에 맞게 쓰십시오");
							}
							else
							{
								player.sendMessage("§cplease fill out the correct form");
							}
						}
					}
					else if(args.length==4)
					{
						// Four arguments match no subcommand, so this count always answers with
						// the format error.
						if(getPlayerLanguage(player).equals("ko_kr"))
						{
							player.sendMessage("§c올바른 양식에 맞게 쓰십시오");
						}
						else
						{
							player.sendMessage("§cplease fill out the correct form");
						}
					}
					else if(args.length==5)
					{
						if (args[0].equalsIgnoreCase("addloc"))
						{
							// Each of the three values is parsed on its own, so bad input can
							// produce up to three error messages, and any null value blocks the
							// rest.
							Integer maxSpawnAmount = null;
							Integer minSpawnAmount = null;
							Float spawnRadius = null;
							
							try
							{
								minSpawnAmount = Integer.parseInt(args[2]);
							}
							catch(NumberFormatException e)
							{
							   if (getPlayerLanguage(player).equals("ko_kr"))
							   {
								   player.sendMessage("§c[최소갯수]: 숫자가 아닙니다");
							   }
							   else
							   {
								   player.sendMessage("§c[minSpawnAmount]: Not a number");
							   }							   
							}
							
							try
							{
								maxSpawnAmount = Integer.parseInt(args[3]);
							}
							catch(NumberFormatException e)
							{
							   if (getPlayerLanguage(player).equals("ko_kr"))
							   {
								   player.sendMessage("§c[최대갯수]: 숫자가 아닙니다");
							   }
							   else
							   {
								   player.sendMessage("§c[maxSpawnAmount]: Not a number");
							   }							   
							}
							
							try
							{
								spawnRadius = Float.parseFloat(args[4]);
							}
							catch(NumberFormatException e)
							{
							   if (getPlayerLanguage(player).equals("ko_kr"))
							   {
								   player.sendMessage("§c[스폰 범위(m)]: 숫자가 아닙니다");
							   }
							   else
							   {
								   player.sendMessage("§c[spawnRadius(m)]: Not a float");
							   }							   
							}
							
							if (minSpawnAmount != null && maxSpawnAmount != null && spawnRadius != null)
							{
								// Checks run in this order: max > 0, min > 0, min <= max, radius
								// >= 0, then the setting exists; only the first failed check is
								// reported.
								if(maxSpawnAmount > 0)
								{
									if(minSpawnAmount > 0)
									{
										// For min 3 and max 2 both pass the positive tests but 3
										// <= 2 fails, giving the "higher than the maximum" reply;
										// equal values such as 2 and 2 are allowed.
										if(minSpawnAmount <= maxSpawnAmount)
										{
											// A radius of exactly 0 is accepted, unlike the
											// counts, which must be at least 1.
											if(spawnRadius >= 0)
											{
												if(Data.isSettings(args[1]))
												{
													// Each coordinate is snapped to the nearest 0.5
													// through Round, e.g. a player at x 12.3 is stored
													// at 12.5; yaw and pitch are not copied from the
													// player.
													Location loc = new Location(player.getWorld(), Round(player.getLocation().getX(), 0.5), Round(player.getLocation().getY(), 0.5), Round(player.getLocation().getZ(), 0.5));
													Data.addSpawnLocation(args[1], loc, spawnRadius, minSpawnAmount, maxSpawnAmount);
													Data.load();
													if (getPlayerLanguage(player).equals("ko_kr"))
													{
													   player.sendMessage("§a아이템 스폰 위치 추가 x: " + loc.getX() + " y: " + loc.getY() + " z: " + loc.getZ());
													}
													else
													{													
													   player.sendMessage("§aAdd Location x: " + loc.getX() + " y: " + loc.getY() + " z: " + loc.getZ());
													}
												}
												else
												{
													if (getPlayerLanguage(player).equals("ko_kr"))
													{
														player.sendMessage("§c해당 설정은 존재하지 않습니다");
													}
													else
													{
														player.sendMessage("§cThere is no corresponding configuration file");
													}
												}
											}
											else
											{
												if (getPlayerLanguage(player).equals("ko_kr"))
												{
													player.sendMessage("§c" + spawnRadius + "라는 값은 사용할 수 없습니다");
												}
												else
												{
													player.sendMessage("§c" + spawnRadius + " cannot be used");
												}
											}
										}
										else
										{
											if (getPlayerLanguage(player).equals("ko_kr"))
											{
												player.sendMessage("§c최소갯수가 최대갯수보다 큽니다");
											}
											else
											{
												player.sendMessage("§cCannot be higher than the maximum");
											}
										}
									}
									else
									{
										if (getPlayerLanguage(player).equals("ko_kr"))
										{
											player.sendMessage("§c" + minSpawnAmount + "라는 값은 사용할 수 없습니다");
										}
										else
										{
											player.sendMessage("§c" + minSpawnAmount + " cannot be used");
										}
									}
								}
								else
								{
									if (getPlayerLanguage(player).equals("ko_kr"))
									{
										player.sendMessage("§c" + maxSpawnAmount + "라는 값은 사용할 수 없습니다");
									}
									else
									{
										player.sendMessage("§c" + maxSpawnAmount + " cannot be used");
									}
								}
							}
						}
						else 
						{
							if (getPlayerLanguage(player).equals("ko_kr"))
							{
								player.sendMessage("§c올바른 양식에 맞게 쓰십시오");
							}
							else
							{
								player.sendMessage("§cplease fill out the correct form");
							}
						}
					}
					else
					{
						// Six or more arguments match no subcommand.
						if (getPlayerLanguage(player).equals("ko_kr"))
						{
							player.sendMessage("§c올바른 양식에 맞게 쓰십시오");
						}
						else
						{
							player.sendMessage("§cplease fill out the correct form");
						}
					}
			    }
			    else 
			    {
					// Players who are not operators get this reply whatever arguments they give.
					if (getPlayerLanguage(player).equals("ko_kr"))
					{
						player.sendMessage("§c권한이 없습니다");
					}
					else
					{
						player.sendMessage("§cYou do not have permission");
					}
			    }
		    }
	    }
		// The replies above are all the command gives, so the server adds no usage message.
		return true;
	}
	
	// Rounds num to the nearest multiple of d
	public static float Round(Double num, Double d)
	{
		// Worked example with d 0.5: 12.3 / 0.5 = 24.6, Math.round gives 25, times 0.5 is 12.5;
		// for -12.3 it gives -25 and -12.5. The result is narrowed to float.
		return (float) (Math.round(num / d) *  d);
	}
	
	// On the versions listed here the configured language is used instead of the player's locale
	public static boolean isLanguageVersion()
	{
		// The test is negated, so it returns true for every build string not listed here,
		// including any build newer than the listed ones, and false for the listed ones.
		if(!(getVersion().equalsIgnoreCase("v1_7_R1") || getVersion().equalsIgnoreCase("v1_7_R2") || getVersion().equalsIgnoreCase("v1_7_R3") || getVersion().equalsIgnoreCase("v1_7_R4") || getVersion().equalsIgnoreCase("v1_8_R1") || getVersion().equalsIgnoreCase("v1_8_R2") || getVersion().equalsIgnoreCase("v1_8_R3") || getVersion().equalsIgnoreCase("v1_8_R4") || getVersion().equalsIgnoreCase("v1_9_R1") || getVersion().equalsIgnoreCase("v1_9_R2") || getVersion().equalsIgnoreCase("v1_9_R3") || getVersion().equalsIgnoreCase("v1_9_R4") || getVersion().equalsIgnoreCase("v1_10_R1") || getVersion().equalsIgnoreCase("v1_10_R2") || getVersion().equalsIgnoreCase("v1_10_R3") || getVersion().equalsIgnoreCase("v1_10_R4") || getVersion().equalsIgnoreCase("v1_11_R1") || getVersion().equalsIgnoreCase("v1_11_R2") || getVersion().equalsIgnoreCase("v1_11_R3")))
		{
			return true;
		}
		else
		{
			return false;
		}
	}	
	
	public static String getPlayerLanguage(Player player)
	{
		// The configured "language" value is the default; it is replaced below only when
		// isLanguageVersion is true.
		String language = getPlugin(Main.class).getConfig().getString("language");
		if(isLanguageVersion())
		{
			// Callers compare the result with "ko_kr" exactly, so any other value, including a
			// different letter case, gets the English replies.
			language = player.getLocale();
		}
		return language;
	}	
	
	public static String getVersion()
	{
		// The class of the running server implementation sits in a package whose last segment
		// names the build, e.g. a package ending in "v1_8_R3" yields "v1_8_R3".
		final String packageName = Bukkit.getServer().getClass().getPackage().getName();
		// If the name had no dot, lastIndexOf returns -1 and the whole package name is returned.
		return packageName.substring(packageName.lastIndexOf('.') + 1);
	}
}
