/*
 * Parses one message body from a DataInputStream for the push service. ver selects the layout, and
 * len gives the byte count of a text body. Versions other than 3 and 4 start with a status byte,
 * four address bytes and an unsigned 16-bit port. After that, version 1 carries an optional
 * redirect address, version 2 carries messages that are merged into TuisongService.messageList,
 * and versions 3 and 4 carry a UTF-8 JSON body turned into an AlarmInfo. Read errors are printed,
 * and any fields not yet read keep their defaults.
 */
package unnamed;

import cn.zhui.push.TuisongService;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class PushPacket 
{
	public PushPacket(PushContext context, DataInputStream dis, 
			short ver, short len)
	{
		try 
		{
			if(ver != 3 && ver != 4)
			{
				status = dis.readByte();
				ApiClient.logDebug("TuisongService", "status = " + status);
				int[] items = new int[4];
				for (int i = 0; i < items.length; i++)
					items[i] = dis.readByte() & 0xff;
				ip = ApiClient.formatIp(items);
				ApiClient.logDebug("TuisongService", "ip = " + ip);
				// The mask keeps the short unsigned; for example, 0xFFFF read as -1 becomes 65535.
				port = dis.readShort() & 0Xffff;
				ApiClient.logDebug("TuisongService", "port = " + port);
			}
			switch (ver) 
			{
				case 1:
				ApiClient.logDebug("TuisongService", "----------------MSG_SYS_TOUCH---------------");
					redirect = dis.readByte();
					ApiClient.logDebug("TuisongService", "redirect = " + redirect);
					// Only a redirect byte of 1 is followed by an address and port. Otherwise
					// redirectIp stays null and redirectPort stays 0.
					if(redirect == 1)
					{
						int[] items = new int[4];
						for (int i = 0; i < items.length; i++)
							items[i] = dis.readByte() & 0xff;
						redirectIp = ApiClient.formatIp(items);
						ApiClient.logDebug("TuisongService", "redirectIP = " + redirectIp);
						redirectPort = dis.readShort() & 0Xffff;
						ApiClient.logDebug("TuisongService", "redirectPort = " + redirectPort);
					}
				break;
				case 2:
				ApiClient.logDebug("TuisongService", "----------------MSG_SYS_KEEPALIVE---------------");
					msgNum = dis.readByte();
					ApiClient.logDebug("TuisongService", "msgNum = " + msgNum);
					// msgNum is a signed byte, so a count above 127 reads as negative and the loop
					// reads no messages.
					for(int i=0; i<msgNum; i++)
					{
						messages.add(new ApiClient(dis));
						// a known message gets its count raised and is dropped after more than five repeats
						boolean b = false;
						for(int j=0; j<TuisongService.messageList.size(); j++)
						{
							if(((ApiClient)messages.elementAt(i)).id == ((ApiClient)TuisongService.messageList.elementAt(j)).id)
							{
								((ApiClient)TuisongService.messageList.elementAt(j)).count ++;
								// The check comes after the increment, so an entry is removed on
								// the sighting that first takes its count above 5.
								if(((ApiClient)TuisongService.messageList.elementAt(j)).count > 5)
									TuisongService.messageList.remove(j);
								b = true;
								break;
							}
						}
						if(!b)
						{
							TuisongService.messageList.add(messages.elementAt(i));
						}
					}
					break;
				case 3:
				case 4:
				ApiClient.logDebug("TuisongService", "----------------MSG_MSG_RECEIVE|MSG_MSG_GET---------------");
				{
					// len sets the body size, and the body is read one byte at a time. A stream
					// that ends early throws EOFException, which is caught by the outer handler.
					byte[] temp = new byte[len];
					for(int i=0; i<temp.length; i++)
					{
						temp[i] = dis.readByte();
					}
					data = new String(temp, "UTF-8");
					ApiClient.logDebug("TuisongService", "data = " + data);
				}
				try
				{
					// Malformed JSON only prints the error and leaves payload null.
					payload = new AlarmInfo(new JsonObject(data));
				} 
				catch (JsonException e) 
				{
					e.printStackTrace();
				}
				break;
			}
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	
	
	private byte status;
	public String ip = "";
	private int port;
	public byte redirect;
	public String redirectIp;
	public int redirectPort;
	private byte msgNum;
	private Vector messages = new Vector();
	private String data;
	public AlarmInfo payload;
};
