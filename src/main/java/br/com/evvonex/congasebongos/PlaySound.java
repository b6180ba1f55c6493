package br.com.evvonex.congasebongos;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class PlaySound {
	private TelaCongasBongosActivity CongaseBongos;
	/** Tempo de inicio da reprodução, em milisegundos */
	  public long tempoInicio = 0;
	  /** Tempo decorrido desde o inicio da reprodução */
	  private long tempoDecorrido = 0;

	/** The pads screen, whose context shows the error toast. */
	public PlaySound(TelaCongasBongosActivity CongaseBongos) {
		this.CongaseBongos = CongaseBongos;
	}
	
	/**
	 * Reads the first line of /EvvoNex/<nomeDir>/PostSound.txt on external storage and replays it
	 * as "time-index" pairs, for example "250-3,900-0", playing each index once its time in
	 * milliseconds has elapsed. A missing file, a malformed pair or a non-numeric value ends
	 * playback through trace.
	 */
	public void LerArquivo(String nomeDir) {
	        File sdCard = Environment.getExternalStorageDirectory();
	        String nomeArquivo = "/EvvoNex/"+nomeDir+"/PostSound.txt";
	        File arquivo = new File(sdCard, nomeArquivo);
	        try {
	            BufferedReader buffRead = new BufferedReader(new FileReader(arquivo));
	            String line = buffRead.readLine();	            
	            buffRead.close();
	            System.out.println("Conteudo do texto "+ line);
	            // Only the first line is used. A trailing comma, as RecordSound writes, leaves no
	            // empty item because split drops trailing empty strings.
	            String[] itens = line.split(",");
	            String[] sound = null;
	            
	            // Times in the file are measured from this instant.
	            tempoInicio = RecordSound.MilliSeconds();
                tempoDecorrido = RecordSound.MilliSeconds() - tempoInicio;
	            for (int a = 0; a < itens.length; a++) {
	            	sound = itens[a].split("-");
	            	System.out.println(sound[1]);
	            	int tempoSom = Integer.parseInt(sound[0]);
	            	int indiceSom = Integer.parseInt(sound[1]);
        		
                tempoDecorrido = RecordSound.MilliSeconds() - tempoInicio;
        		System.out.println("Tempos "+tempoDecorrido+" = "+tempoSom);
            	// With "900-0", index 0 plays once at least 900 ms have passed. Until then the
            	// loop spins on the same item, so playback blocks the calling thread.
            	if (tempoDecorrido >= tempoSom) {
            		TelaCongasBongosActivity.sm.playSound(indiceSom);
            	}
            	// Repete o mesmo item ate chegar o tempo do som
            	else {a=a-1;}

	            }
	        }
	        catch (Exception e) {
	        trace("Erro : "+e.getMessage());
		}

	    }
	
	public void toast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
	
	private Context getApplicationContext() {
		return CongaseBongos.getApplicationContext();
	}

	private void trace(String msg) {
        toast(msg);
    }

}
