package br.com.evvonex.congasebongos;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers the last pad under each pointer, so sliding a finger onto another pad counts as a new
 * hit.
 */
public class TouchActions {

        /** Ultimas views tocadas registradas pelo pointer id **/
        private View[] ultimaViewPointer = new View[4]; 

        /**
         * Checa se o ponteiro do touch esta sobre uma view
         * 
         * @param view view a ser checada
         * @param pai view pai da view a ser checada, caso a view esteja em viewgroups 
         * @param event evento
         * 
         * @return true caso o pointer esteja sobre a view, false caso contrario
         */
        public boolean isOver(View view, View pai, MotionEvent event) {

                boolean toque = false;

                // Any exception is swallowed, and the value of toque reached so far is returned.
                try {
                        int acao = event.getAction();
                        int pointerId = event.getPointerId(0);

                        if (event.getPointerCount() > 1) {
                                // With several pointers, the pointer's index is taken from the
                                // action bits and turned into its id. For example, action 0x0105
                                // (second pointer down) gives the id of the pointer at index 1.
                                pointerId = event.getPointerId((acao & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                        }

                        acao = event.getAction();

                        // The whole action value is compared. Lifting a pointer clears its slot
                        // and reports no touch.
                        if (
                        acao == MotionEvent.ACTION_UP || 
                        acao == MotionEvent.ACTION_POINTER_UP || 
                        acao == MotionEvent.ACTION_POINTER_2_UP || 
                        acao == MotionEvent.ACTION_POINTER_3_UP) {
                                ultimaViewPointer[pointerId] = null;
                                return toque;
                        }

                        int[] location = new int[2];
                        view.getLocationInWindow(location);

                        int x1 = location[0];
                        int x2 = x1 + view.getWidth();

                        int y1 = location[1];
                        int y2 = y1 + view.getHeight();

                        int[] location2 = new int[2];
                        pai.getLocationOnScreen(location2);

                        // The touch point is shifted by the parent's screen position and then
                        // tested against the view's rectangle, with edges inclusive.
                        final float touchX = event.getX(event.findPointerIndex(pointerId)) + location2[0];
                        final float touchY = event.getY(event.findPointerIndex(pointerId)) + location2[1];

                        toque = (x1 <= touchX && x2 >= touchX && y1 <= touchY
                                        && y2 >= touchY);

                        if (!toque && acao != MotionEvent.ACTION_MOVE) {
                                return toque;
                        }

                        // DOWN records the view and reports a hit. MOVE, which may carry every
                        // pointer, reports a hit when any pointer over the view enters it from
                        // another than its last one. Any other action reports none.
                        switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_POINTER_2_DOWN:
                        case MotionEvent.ACTION_POINTER_3_DOWN:
                                ultimaViewPointer[pointerId] = view;
                                break;

                        case MotionEvent.ACTION_MOVE:
                                toque = false;
                                for (int i = 0; i < event.getPointerCount(); i++) {
                                        pointerId = event.getPointerId(i);
                                        float x = event.getX(i) + location2[0];
                                        float y = event.getY(i) + location2[1];
                                        if (x1 <= x && x2 >= x && y1 <= y && y2 >= y
                                                        && ultimaViewPointer[pointerId] != view) {
                                                ultimaViewPointer[pointerId] = view;
                                                toque = true; // entrou em uma view diferente da ultima
                                        }
                                }
                                break;

                        default:
                                toque = false;
                        }

                } catch (Exception e) {
          
                }

                return toque;

        }

}
