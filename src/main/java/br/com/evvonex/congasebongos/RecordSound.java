package br.com.evvonex.congasebongos;

import java.util.Calendar;

public class RecordSound {
	/** Tempo de inicio da gravação, em milisegundos */
	  static long tempoInicio;
	  static long tempoDecorrido = 0;
	  /** Lista dos sons gravados, no formato tempo-som separados por virgula */
	  static String listaTempo;
	 
	  /** Metodo que retornar o tempo atual em milisegundos do sistema */
	  static public long MilliSeconds() {  
	      return Calendar.getInstance().getTimeInMillis();
	  }
	  
	  /**
	   * Appends "elapsed-sound," measured from Start_Time. For example, sound 3 at 250 ms adds
	   * "250-3,". Start_Time must run first so the time base and the list start fresh.
	   */
	  static public void Calculate_Time(int tocando)   
	    {    
	    tempoDecorrido = RecordSound.MilliSeconds() - tempoInicio;
	    listaTempo = listaTempo + (String.valueOf(tempoDecorrido)+ "-"+String.valueOf(tocando))+",";
	    }
	    static public void Start_Time()   
	    {
	    tempoInicio = MilliSeconds();
	    listaTempo = "";
	    }
	 
	    /**
	     * Returns the list as it stands. It is emptied only by the next Start_Time.
	     */
	    static public String Stop_Time()   
	    {
	    tempoInicio = 0;
	    return listaTempo;
	    } 
}
