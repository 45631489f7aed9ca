/*
 * Expands part lists such as "1,3-5", in which commas separate the items and an item with a hyphen
 * is an inclusive range. One method returns the numbers as a list, the other as a comma-joined
 * string.
 */
package braralor.member47754.alldata.util;

import java.util.ArrayList;

public class StringUtil {
	public static ArrayList<Integer> GetPartsListFromPartsString(String partsString)
	{
		ArrayList<Integer> finalPartsList = new ArrayList<Integer>();
		// A null input throws here, outside the try.
		String[] parts = partsString.split(",");
		
		// The first bad item, such as " 2" with a space, stops parsing, and the numbers collected
		// before it are returned, so "1,x,3" gives [1].
		try
		{
			for(String item : parts)
			{
				if(item.contains("-"))
				{
					 String[] itemarr = item.split("-");
					 int lower = Integer.parseInt(itemarr[0]);
					 int higher = Integer.parseInt(itemarr[1]);
					 // Both ends are inclusive, so "3-5" adds 3, 4 and 5; if lower exceeds higher,
					 // nothing is added.
					 for(int value = lower; value <= higher; value++)
					 {
						 finalPartsList.add(value);
					 }
					
				}
				
				else
				{
					finalPartsList.add(Integer.parseInt(item));
				}
			}
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		
		
		return finalPartsList;
		
	}
	
	
	public static String GetCommaPartsStringFromPartsString(String partsString)
	{
		String[] parts = partsString.split(",");
		String newPartString = "";
		
		try
		{
			for(String item : parts)
			{
				if(item.contains("-"))
				{
					 String[] itemarr = item.split("-");
					 int lower = Integer.parseInt(itemarr[0]);
					 int higher = Integer.parseInt(itemarr[1]);
					 for(int value = lower; value <= higher; value++)
					 {
						 // An empty accumulator means this is the first value, so no comma goes
						 // before it; "1,3-5" becomes "1,3,4,5".
						 if(newPartString.trim().equals(""))
						 {
							 newPartString = "" + value;
						 }
						 else
						 {
							 newPartString = newPartString + "," + value;
						 }
						 
					 }
					
				}
				
				else
				{
					if(newPartString.trim().equals(""))
					{
						// Single items are copied verbatim without parsing, so they are never
						// checked to be numbers.
						newPartString = item;
					}
					else
					{
						newPartString = newPartString + "," + item;
					}
					
				}
			}
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		
		
		return newPartString;
		
	}

}
